// Stand-in for material's ViewUtils.
package O3;

import android.view.View;

public final class k_2 {
    /** Whether the view lays out right to left. */
    public static boolean h(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
