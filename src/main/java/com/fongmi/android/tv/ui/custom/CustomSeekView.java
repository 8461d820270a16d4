package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player's seek area; it is a frame because the player binding keeps it in a ViewGroup slot
 * that holds the position views.
 */
public class CustomSeekView extends FrameLayout {

    public CustomSeekView(Context context, AttributeSet attrs) {
        // Only the inflation constructor exists, so this is made from layouts.
        super(context, attrs);
    }
}
