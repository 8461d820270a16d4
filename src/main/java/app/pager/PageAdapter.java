package app.pager;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fongmi.android.tv.bean.Collect;

import app.core.SharedHelper;
import app.fragment.VodListFragment;

/**
 * The collect screen's pages: one VodListFragment per collect, made the first time its page is
 * asked for and kept after that.
 */
public class PageAdapter {

    /**
     * The pager's own observer, told first when the pages change; null until a pager takes this
     * adapter.
     */
    public DataSetObserver pagerObserver;
    /**
     * Anyone else watching the pages.
     */
    public final DataSetObservable observable = new DataSetObservable();

    private final FragmentManager manager;
    private final SharedHelper collects;
    /**
     * Keyed by page position. Entries are only ever added, so a page's fragment lives as long as
     * this adapter.
     */
    private final SparseArray<VodListFragment> fragments = new SparseArray<>();

    public PageAdapter(FragmentManager manager, SharedHelper collects) {
        this.manager = manager;
        this.collects = collects;
    }

    /**
     * The page's fragment; the first time, it is made with its collect's videos and added to
     * container.
     */
    public Object createItem(ViewGroup container, int position) {
        VodListFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = new VodListFragment();
            // Videos are added only here, at creation; a page asked for again keeps the videos it
            // got then.
            fragment.addVods(((Collect) collects.getItem(position)).getList());
            fragments.put(position, fragment);
            // commitNow adds the fragment synchronously, so it is attached before the caller gets
            // it back.
            manager.beginTransaction().add(container.getId(), fragment).commitNow();
        }
        return fragment;
    }

    /**
     * Shows the page at position and hides the others.
     */
    public void showItem(int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Only pages made so far are walked; if position has no fragment yet, every page is
        // hidden.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.keyAt(i) == position) {
                transaction.show(fragments.valueAt(i));
            } else {
                transaction.hide(fragments.valueAt(i));
            }
        }
        transaction.commitNow();
    }
}
