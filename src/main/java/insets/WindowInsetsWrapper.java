package insets;

import android.view.WindowInsets;

/**
 * Window insets as the app's views handle them; equal when their platform insets are equal.
 */
public final class WindowInsetsWrapper {

    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        // A new InsetsImpl each time; equality still follows the platform insets.
        this.impl = new InsetsImpl(insets);
    }

    /**
     * The system window inset at the top, the status bar's height when it overlaps the window.
     */
    @SuppressWarnings("deprecation")
    public int topInset() {
        // Read straight from the platform insets, in pixels.
        return impl.platformInsets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsWrapper && impl.equals(((WindowInsetsWrapper) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
