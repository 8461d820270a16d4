package app.fragment;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.A_2;

import com.fongmi.android.tv.bean.Page;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Style;
import com.fongmi.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;

import app.collect.ListSplitter;
import app.collections.ListHelper;
import app.config.SiteConfig;
import app.core.SharedHelper;
import app.layout.ColumnCounts;
import app.player.TypedCallback;
import app.presenter.VodPresenter;
import app.ui.binding.TypeBinding;

/**
 * One category of a site: its videos page by page, as a list or as rows of cards. It asks for
 * the first page when it is created; each page arrives at TypedCallback.
 */
public class TypeFragment extends Fragment {

    /**
     * What it was made for: "key" (the site), "typeId", "style" (the category's, may be absent)
     * and "folder" (a folder is always a list).
     */
    public Bundle t = new Bundle();
    /**
     * The folders opened inside the category, the innermost last.
     */
    public final List<Page> pages = new ArrayList<>();
    /**
     * A page whose position is to be restored when the next result arrives.
     */
    public Page page;
    public final PageState pageState = new PageState();
    /**
     * Its items are videos in list style, or rows (A_2) of videos.
     */
    public final SharedHelper adapter = new SharedHelper(null);
    public TypeBinding binding;
    /**
     * Set while something else keeps the focus, so the first page doesn't take it.
     */
    public boolean skipFocus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked from onCreate, so the request starts before any view exists; page numbers go out
        // as strings, starting at "1".
        getVideo(getTypeId(), "1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TypeBinding.inflate(inflater, container);
        // The adapter lives as long as the fragment, so videos added before the view is made show
        // once it is.
        binding.gridView.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * Inside a folder, the folder's video id is the type asked for.
     */
    public String getTypeId() {
        // Only the innermost folder's id counts; with no folders open the category's own type is
        // used.
        return pages.isEmpty() ? t.getString("typeId") : ListHelper.fromEnd(1, pages).getVodId();
    }

    /**
     * Asks the site's API for one page of the type (?t=typeId&pg=page).
     */
    public void getVideo(String typeId, String page) {
        // Looked up on every request, so a change to the site list applies from the next page on.
        Site site = SiteConfig.instance.getSite(t.getString("key"));
        // appendQueryParameter encodes the values; typeId "1" and page "2" add t=1&pg=2.
        String uri = Uri.parse(site.api).buildUpon().appendQueryParameter("t", typeId).appendQueryParameter("pg", page).toString();
        Result.fetch(uri, site, new TypedCallback(this, 20));
    }

    /**
     * Adds the videos as rows of as many as the style fits across.
     */
    public void addVideo(List<Vod> list, Style style) {
        // Example: 12 videos in card style give rows of 5, 5 and 2; list style gives one row per
        // video.
        for (List<Vod> items : ListSplitter.partition(ColumnCounts.forStyle(style), list)) {
            // Each row gets its own SharedHelper with a VodPresenter for the style; the outer
            // adapter holds it wrapped in an A_2.
            SharedHelper row = new SharedHelper(new VodPresenter(getActivity(), style));
            row.replaceAll(items);
            // add notifies on every row, so n rows make the list redraw n times.
            adapter.add(new A_2(row));
        }
    }
}
