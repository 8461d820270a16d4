package viewcompat;

import android.view.View;

/**
 * Asks for window insets to be dispatched again, for example after a bar appeared or went away.
 */
public final class InsetsRequester {
    /**
     * Only asks for a new pass; the insets arrive later, not during this call.
     */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
