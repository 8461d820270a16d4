package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * The vertical list of a video page's rows; each row already holds as many videos as its style
 * fits across.
 */
public class CustomVerticalGridView extends ListView {

    /**
     * Views that belong with the top of the list (such as a page's filter rows): hidden while
     * the list stands further down, shown again by moveTop. Null when there are none.
     */
    public List<View> views;

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void moveTop() {
        // With views null the reveal is skipped and only the selection moves.
        if (views != null) {
            for (View view : views) {
                view.setVisibility(VISIBLE);
            }
        }
        // Selected after the views are shown, so the list returns to its first row with them.
        setSelection(0);
    }

    public void setSelectedPosition(int position) {
        setSelection(position);
    }

    public void focusFirst() {
        setSelection(0);
        // Selection first, then focus, so the first row is the one focused.
        requestFocus();
    }
}
