package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A setting's value shown between up and down steps; it is a TextView so the value reads as text
 * beside its label.
 */
public class CustomUpDownView extends TextView {

    public CustomUpDownView(Context context, AttributeSet attrs) {
        // Only the two-argument constructor layouts call is provided.
        super(context, attrs);
    }
}
