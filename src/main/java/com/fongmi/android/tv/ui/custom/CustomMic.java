package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The microphone button beside the search box; it shows the mic icon the layout gives it.
 */
public class CustomMic extends ImageView {

    public CustomMic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
