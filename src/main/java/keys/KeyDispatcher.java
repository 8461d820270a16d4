package keys;

import android.view.KeyEvent;

/**
 * A window's own key dispatch, which the compat dispatch falls back to.
 */
public interface KeyDispatcher {

    /**
     * Returns true when the event was handled.
     */
    boolean dispatchKeyEvent(KeyEvent event);
}
