/*
 * Holds the views of a relative-layout row built around a custom edit text, together with an icon
 * and three text views, and returns that relative layout as its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomEditText;

public final class EditBinding implements ViewBinding {

    public final ImageView icon;
    public final CustomEditText input;
    public final RelativeLayout root;
    public final TextView action;
    public final TextView hint;
    public final TextView label;
    /**
     * Supplied by the caller and read only by getRoot, where every branch returns root, so any
     * value gives the same view.
     */
    public final int kind;

    public EditBinding(RelativeLayout root, ImageView icon, TextView hint, TextView label, TextView action, CustomEditText input, int kind) {
        this.kind = kind;
        this.root = root;
        this.icon = icon;
        this.hint = hint;
        this.label = label;
        this.action = action;
        this.input = input;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
