package viewcompat;

import android.view.View;

/**
 * Takes over how a view applies window insets; returns the insets that are left.
 */
public interface InsetsListener {

    /**
     * What is returned is what remains for the caller to pass on.
     */
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
