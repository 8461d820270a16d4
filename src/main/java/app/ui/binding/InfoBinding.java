/*
 * Stores the views of a frame-rooted screen (an image, an icon, three panels, a relative overlay
 * and seven text views) and returns the frame layout as its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InfoBinding implements ViewBinding {

    public final RelativeLayout overlay;
    public final FrameLayout root;
    public final ImageView icon;
    public final ImageView image;
    public final LinearLayout panel1;
    public final LinearLayout panel2;
    public final LinearLayout panel3;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;

    /**
     * Each argument goes into the field of the same name; the order mixes panels, labels and
     * images, so callers must pass views positionally exactly as listed, since swapping two views
     * of the same type still compiles.
     */
    public InfoBinding(FrameLayout root, ImageView image, LinearLayout panel1, TextView label1, LinearLayout panel2, TextView label2, TextView label3, LinearLayout panel3, TextView label4, ImageView icon, TextView label5, TextView label6, RelativeLayout overlay, TextView label7) {
        this.root = root;
        this.image = image;
        this.panel1 = panel1;
        this.label1 = label1;
        this.panel2 = panel2;
        this.label2 = label2;
        this.label3 = label3;
        this.panel3 = panel3;
        this.label4 = label4;
        this.icon = icon;
        this.label5 = label5;
        this.label6 = label6;
        this.overlay = overlay;
        this.label7 = label7;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
