/*
 * Holds the views of the collect layout, found by id once at inflation, so the screen reaches the
 * list and the pager through fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.custom.CustomViewPager;

/**
 * The collect screen (activity_collect): the list of collects beside the pager of their videos.
 */
public final class CollectBinding implements ViewBinding {

    public final LinearLayout root;
    public final ListView collect;
    public final CustomViewPager viewPager;

    public CollectBinding(LinearLayout root, ListView collect, CustomViewPager viewPager) {
        this.root = root;
        this.collect = collect;
        this.viewPager = viewPager;
    }

    public static CollectBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so no container supplies layout params. The cast only holds
        // while the layout's root stays a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_collect, null);
        // If either id is missing from the layout, findViewById returns null and the field stays
        // null instead of failing here.
        return new CollectBinding(root, root.findViewById(R.id.collect), root.findViewById(R.id.viewPager));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
