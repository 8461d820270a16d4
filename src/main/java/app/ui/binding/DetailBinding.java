/*
 * Bundles a scrolling screen of ten row layouts, each paired with a value text view, plus a header
 * and a title, and exposes the nested scroll view as the root. Callers build it once from the
 * inflated views and then read or update rows through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {

    public final NestedScrollView root;
    public final LinearLayout header;
    public final LinearLayout row1;
    public final LinearLayout row10;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final TextView titleView;
    public final TextView value1;
    public final TextView value10;
    public final TextView value2;
    public final TextView value3;
    public final TextView value4;
    public final TextView value5;
    public final TextView value6;
    public final TextView value7;
    public final TextView value8;
    public final TextView value9;

    /**
     * Parameters come in row/value pairs, but row10 and value10 sit right after row1 and value1
     * rather than at the end, so the sequence is 1, 10, 2, 3 … 9; the body still stores each pair
     * under its own numbered field.
     */
    public DetailBinding(NestedScrollView root, LinearLayout header, TextView titleView, LinearLayout row1, TextView value1, LinearLayout row10, TextView value10, LinearLayout row2, TextView value2, LinearLayout row3, TextView value3, LinearLayout row4, TextView value4, LinearLayout row5, TextView value5, LinearLayout row6, TextView value6, LinearLayout row7, TextView value7, LinearLayout row8, TextView value8, LinearLayout row9, TextView value9) {
        this.root = root;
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
        this.titleView = titleView;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
    }

    @Override
    public final View getRoot() {
        // Returns the scroll view passed first to the constructor, so hosts attach or measure the
        // whole screen through it.
        return root;
    }
}
