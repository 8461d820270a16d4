package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the edit and search screens; layouts place it by name, so it keeps the plain
 * EditText behaviour.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        // Only the two-argument constructor that layout inflation calls is provided.
        super(context, attrs);
    }
}
