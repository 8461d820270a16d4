package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A single row of items scrolled sideways; like every leanback grid it is a RecyclerView.
 */
public class CustomHorizontalGridView extends RecyclerView {

    public CustomHorizontalGridView(Context context, AttributeSet attrs) {
        // Only the inflation constructor exists, so this is made from layouts.
        super(context, attrs);
    }
}
