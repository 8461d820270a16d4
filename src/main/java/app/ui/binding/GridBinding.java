/*
 * Gathers the views of a vertical panel (a title, ten labels, four up/down controls, a seek
 * control and a horizontal grid) so the owning screen can wire them up directly, with the linear
 * layout as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomHorizontalGridView;
import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.fongmi.android.tv.ui.custom.CustomUpDownView;

public final class GridBinding implements ViewBinding {

    public final CustomHorizontalGridView gridView;
    public final LinearLayout root;
    public final TextView label1;
    public final TextView label10;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final CustomSeekView seekView;
    public final CustomUpDownView upDown1;
    public final CustomUpDownView upDown2;
    public final CustomUpDownView upDown3;
    public final CustomUpDownView upDown4;
    public final TextView title;

    /**
     * Arguments mix labels and controls, and the body copies each into the field of the same name;
     * callers must keep this positional order, because many parameters share the TextView or
     * CustomUpDownView type and a swap would still compile.
     */
    public GridBinding(LinearLayout root, TextView title, TextView label1, TextView label2, TextView label3, CustomUpDownView upDown1, TextView label4, TextView label5, CustomUpDownView upDown2, CustomHorizontalGridView gridView, TextView label6, TextView label7, TextView label8, TextView label9, CustomSeekView seekView, CustomUpDownView upDown3, CustomUpDownView upDown4, TextView label10) {
        this.root = root;
        this.title = title;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.upDown1 = upDown1;
        this.label4 = label4;
        this.label5 = label5;
        this.upDown2 = upDown2;
        this.gridView = gridView;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.seekView = seekView;
        this.upDown3 = upDown3;
        this.upDown4 = upDown4;
        this.label10 = label10;
    }

    @Override
    public final View getRoot() {
        // Returns the linear layout passed first to the constructor.
        return this.root;
    }
}
