// Stand-in for androidx.core's WindowInsetsCompat.
package N;

import android.view.WindowInsets;

public class z0_2 {
    public final x0_2 a;

    public z0_2(WindowInsets insets) {
        this.a = new x0_2(insets);
    }

    /** The system window inset at the bottom. */
    public int a() {
        return a.insets.getSystemWindowInsetBottom();
    }
}
