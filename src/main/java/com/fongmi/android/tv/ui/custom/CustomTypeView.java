package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The label of one content type in the type bar; a binding's root, so it keeps the plain TextView
 * behaviour.
 */
public class CustomTypeView extends TextView {

    public CustomTypeView(Context context, AttributeSet attrs) {
        // Only the two-argument constructor layouts call is provided.
        super(context, attrs);
    }
}
