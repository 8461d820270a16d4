/*
 * Collects the views of a scrolling screen (a body, a header, eleven row layouts, six icons, seven
 * labels, a title and two value texts) so the screen's code can attach listeners and update text
 * through public fields. The nested scroll view passed first is the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {

    public final NestedScrollView root;
    /**
     * Separate from root: root is the scroll view, and body is the linear layout passed right
     * after it.
     */
    public final LinearLayout body;
    public final LinearLayout header;
    public final LinearLayout row1;
    public final LinearLayout row10;
    public final LinearLayout row11;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView title;
    public final TextView value1;
    public final TextView value2;

    /**
     * Arguments follow a mixed order, with labels, rows and icons interleaved and row10 near the
     * end, while the body assigns fields grouped by type; with thirty positional parameters, many
     * sharing a type, callers must match this order exactly or views land in the wrong fields
     * without any compile error.
     */
    public SettingsBinding(NestedScrollView root, LinearLayout body, LinearLayout header, TextView label1, LinearLayout row1, TextView label2, LinearLayout row2, TextView label3, LinearLayout row3, ImageView icon1, ImageView icon2, TextView label4, LinearLayout row4, LinearLayout row5, TextView label5, LinearLayout row6, TextView label6, LinearLayout row7, LinearLayout row8, TextView label7, LinearLayout row9, TextView title, LinearLayout row10, ImageView icon3, ImageView icon4, TextView value1, LinearLayout row11, ImageView icon5, ImageView icon6, TextView value2) {
        this.root = root;
        this.body = body;
        this.header = header;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.title = title;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public final View getRoot() {
        // Returns the scroll view rather than body or header.
        return root;
    }
}
