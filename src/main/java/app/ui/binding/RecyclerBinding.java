/*
 * Wraps two custom recycler views and treats the first as the root view, so the binding has no
 * surrounding layout of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

public final class RecyclerBinding implements ViewBinding {

    public final CustomRecyclerView primaryList;
    public final CustomRecyclerView secondaryList;
    public final int kind;

    public RecyclerBinding(CustomRecyclerView primaryList, CustomRecyclerView secondaryList, int kind) {
        this.kind = kind;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public final View getRoot() {
        // Every kind value, including unlisted ones, yields primaryList; secondaryList is never
        // returned as root.
        switch (this.kind) {
            case 0:
                return this.primaryList;
            case 1:
                return this.primaryList;
            case 2:
                return this.primaryList;
            default:
                return this.primaryList;
        }
    }
}
