package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/**
 * The search box of the search screen, a plain SearchView under the name its layout uses.
 */
public class CustomSearchView extends SearchView {

    public CustomSearchView(Context context, AttributeSet attrs) {
        // Only the two-argument constructor layouts call is provided.
        super(context, attrs);
    }
}
