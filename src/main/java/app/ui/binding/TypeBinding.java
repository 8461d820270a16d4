/*
 * Holds the views of a category page, found by id at inflation, so the fragment reaches the grid
 * and the loading view through fields rather than lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.custom.CustomVerticalGridView;

import app.room.invalidation.DelegatingAdapter;

/**
 * A category page (fragment_type): the list of rows, with the loading circle over it; progress
 * is the binding of that circle (view_progress).
 */
public final class TypeBinding implements ViewBinding {

    public final FrameLayout root;
    public final CustomVerticalGridView gridView;
    public final DelegatingAdapter progress;

    public TypeBinding(FrameLayout root, CustomVerticalGridView gridView, DelegatingAdapter progress) {
        this.root = root;
        this.gridView = gridView;
        this.progress = progress;
    }

    public static TypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params. The root is not added to it
        // here, so whoever takes getRoot must attach it.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_type, parent, false);
        // Every inflation wraps the progress view in a new DelegatingAdapter, passing 1 as the
        // second argument. The binding keeps that wrapper, not the raw view.
        return new TypeBinding(root, root.findViewById(R.id.gridView), new DelegatingAdapter(root.findViewById(R.id.progress), 1));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
