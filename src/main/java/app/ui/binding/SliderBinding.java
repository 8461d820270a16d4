/*
 * Holds a frame layout and the Material slider inside it, and exposes the frame layout as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

public final class SliderBinding implements ViewBinding {

    public final FrameLayout root;
    public final Slider slider;
    public final int kind;

    public SliderBinding(FrameLayout root, Slider slider, int kind) {
        this.kind = kind;
        this.root = root;
        this.slider = slider;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so kind has no effect on the returned view.
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
