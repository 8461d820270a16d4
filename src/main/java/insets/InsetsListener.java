package insets;

import android.view.View;

/**
 * Hears the window insets a view is given, and returns the insets left for its children.
 */
public interface InsetsListener {

    /**
     * Returning insets unchanged leaves all of them for the children.
     */
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
