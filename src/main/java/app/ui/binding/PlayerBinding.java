/*
 * Serves two different layouts through one type. One constructor binds a linear panel of text
 * views with a seek control and up/down controls; the other binds a frame-rooted layout with
 * images, panels and text views. Several fields are declared as plain View or ViewGroup so both
 * sets of views fit, and kind records which constructor ran so getRoot can pick the matching root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.fongmi.android.tv.ui.custom.CustomUpDownView;

public final class PlayerBinding implements ViewBinding {

    public final View frame;
    public final View group;
    public final View hint;
    public final ViewGroup container;
    public final View image;
    public final View overlay;
    public final LinearLayout panel;
    public final TextView info1;
    public final TextView info2;
    public final TextView info3;
    public final TextView info4;
    public final TextView label;
    public final TextView subtitle;
    public final TextView time;
    public final TextView title;
    public final int kind;

    /**
     * Sets kind 0; here frame and image hold text views, container holds the seek control, and
     * group and overlay hold up/down controls.
     */
    public PlayerBinding(LinearLayout panel, TextView label, TextView time, TextView title, TextView subtitle, TextView info1, TextView info2, TextView info3, TextView info4, TextView frame, TextView image, CustomSeekView container, CustomUpDownView group, CustomUpDownView overlay, TextView hint) {
        this.kind = 0;
        this.panel = panel;
        this.label = label;
        this.time = time;
        this.title = title;
        this.subtitle = subtitle;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.frame = frame;
        this.image = image;
        this.container = container;
        this.group = group;
        this.overlay = overlay;
        this.hint = hint;
    }

    /**
     * Sets kind 1, with frame holding the outer frame layout that getRoot returns.
     */
    public PlayerBinding(FrameLayout frame, ImageView image, LinearLayout panel, TextView label, LinearLayout hint, TextView time, TextView title, RelativeLayout container, LinearLayout group, TextView subtitle, ImageView overlay, TextView info1, TextView info2, TextView info3, TextView info4) {
        this.kind = 1;
        this.frame = frame;
        this.image = image;
        this.panel = panel;
        this.label = label;
        this.hint = hint;
        this.time = time;
        this.title = title;
        this.container = container;
        this.group = group;
        this.subtitle = subtitle;
        this.overlay = overlay;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.panel;
            default:
                // Only the kind 1 constructor reaches this branch, and it stores a FrameLayout in
                // frame, so the cast succeeds.
                return (FrameLayout) this.frame;
        }
    }
}
