// Stand-in for Material Components' Slider: the view a value is dragged along.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Slider extends View {

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
