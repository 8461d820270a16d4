/*
 * Pairs an icon and a text label inside a linear layout, giving callers direct handles to both and
 * using the layout as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    public final ImageView icon;
    public final LinearLayout root;
    public final TextView label;
    public final int kind;

    public ItemBinding(LinearLayout root, ImageView icon, TextView label, int kind) {
        this.kind = kind;
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so the kind given to the constructor does not change which
        // view is the root.
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
