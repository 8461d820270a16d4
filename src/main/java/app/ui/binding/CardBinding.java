/*
 * Holds references to a vertical layout and three text views so callers can reach them without
 * looking them up, and hands back the layout as its root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {

    public final TextView detail;
    public final LinearLayout root;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Set to 0 or 1 by whichever constructor ran; getRoot returns the same layout for both values.
     */
    public final int kind;

    public CardBinding(LinearLayout root, TextView title, TextView subtitle, TextView detail) {
        this.kind = 0;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public CardBinding(LinearLayout root, TextView title, TextView subtitle, TextView detail, TextView title2) {
        this.kind = 1;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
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
