package viewcompat;

import android.view.View;

/**
 * View calls that take and give the app's insets and animators.
 */
public final class ViewCompatHelper {
    /**
     * Lets the view apply the insets its own way, ignoring any listener set on it.
     */
    public static InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        // The platform insets go in and the result is wrapped anew, so the returned object is
        // never the insets passed in.
        return new InsetsCompat(view.onApplyWindowInsets(insets.impl));
    }

    /**
     * Dispatches the insets to the view as the window would, listener and children included.
     */
    public static InsetsCompat dispatchInsets(View view, InsetsCompat insets) {
        // Returns what the view and its children left unconsumed.
        return new InsetsCompat(view.dispatchApplyWindowInsets(insets.impl));
    }

    public static PropertyAnimator animate(View view) {
        return new PropertyAnimator(view);
    }
}
