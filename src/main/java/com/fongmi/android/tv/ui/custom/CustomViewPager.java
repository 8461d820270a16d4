package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.pager.PageAdapter;

/**
 * Shows one page of its adapter at a time; the pages are fragments placed inside it.
 */
public class CustomViewPager extends FrameLayout {

    private PageAdapter adapter;
    private int current;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the first page. When the adapter's pages change, the current page is shown again,
     * which makes it if it was missing.
     */
    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        // Replaces any observer set before, so only the pager set last hears this adapter's
        // changes.
        adapter.pagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Re-shows the remembered position, not 0, so a change keeps the page in view.
                setCurrentItem(current);
            }
        };
        setCurrentItem(0);
    }

    public void setCurrentItem(int position) {
        // Remembered first, so a change reported later re-shows this position.
        current = position;
        // Made before it is shown, so showItem finds the page in place.
        adapter.createItem(this, position);
        adapter.showItem(position);
    }
}
