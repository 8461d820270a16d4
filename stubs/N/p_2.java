// Stand-in for androidx.core's OnApplyWindowInsetsListener.
package N;

import android.view.View;

public interface p_2 {
    z0_2 B(View view, z0_2 insets);
}
