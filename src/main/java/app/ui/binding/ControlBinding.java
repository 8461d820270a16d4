/*
 * Keeps final references to the views of one frame-rooted screen (an image, an icon, four linear
 * panels, a relative overlay and twelve text views) so code that drives that screen can use them
 * directly. The constructor stores each argument in the field of the same name, and getRoot hands
 * back the frame layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ControlBinding implements ViewBinding {

    public final RelativeLayout overlay;
    public final FrameLayout root;
    public final ImageView icon;
    public final ImageView image;
    public final LinearLayout panel1;
    public final LinearLayout panel2;
    public final LinearLayout panel3;
    public final LinearLayout panel4;
    public final TextView label1;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;

    /**
     * Arguments arrive in an order that interleaves panels, labels and images rather than grouping
     * them by type, so callers must pass them positionally in exactly this order; swapping two
     * arguments of the same type still compiles but binds the wrong view.
     */
    public ControlBinding(FrameLayout root, ImageView image, LinearLayout panel1, LinearLayout panel2, TextView label1, TextView label2, LinearLayout panel3, TextView label3, TextView label4, TextView label5, ImageView icon, TextView label6, TextView label7, TextView label8, LinearLayout panel4, TextView label9, TextView label10, TextView label11, RelativeLayout overlay, TextView label12) {
        this.root = root;
        this.image = image;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.label1 = label1;
        this.label2 = label2;
        this.panel3 = panel3;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.icon = icon;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.panel4 = panel4;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.overlay = overlay;
        this.label12 = label12;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
