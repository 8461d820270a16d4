// Stand-in for androidx.core's WindowInsetsCompat implementation over the platform WindowInsets.
package N;

import android.graphics.Insets;
import android.view.WindowInsets;

public class x0_2 {
    public final WindowInsets insets;

    public x0_2(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given type mask (the platform's WindowInsets.Type bits). */
    public E.c_2 f(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new E.c_2(value.left, value.top, value.right, value.bottom);
    }
}
