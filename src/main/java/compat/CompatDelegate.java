package compat;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import actions.CompatActionMode;

import viewcompat.PropertyAnimator;

/**
 * The part of a screen that shows its action mode: the bar (actionModeView), shown inside the
 * content (subDecor) or in a popup, and the mode itself while one is active. While a mode is
 * active, Back ends it.
 */
public class CompatDelegate {

    public final Window window;
    public final ViewGroup subDecor;
    public View actionModeView;
    public PopupWindow actionModePopup;
    /** Shows the popup once the window is laid out; posted on the decor view. */
    public Runnable showPopupRunnable;
    public PropertyAnimator fadeAnimation;
    public CompatActionMode actionMode;
    public OnBackInvokedCallback backCallback;

    public CompatDelegate(Window window, ViewGroup subDecor) {
        this.window = window;
        this.subDecor = subDecor;
    }

    /**
     * Registers the Back callback while an action mode is active and removes it once none is.
     * Before Android 13, Back reaches the screen as a key event instead.
     */
    public void updateBackCallback() {
        // OnBackInvokedDispatcher exists only from API 33, so older versions return before
        // touching it.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = window.getOnBackInvokedDispatcher();
        // The null check on backCallback keeps one mode from being registered twice.
        if (actionMode != null && backCallback == null) {
            // actionMode is read when Back arrives, not when the callback is registered.
            backCallback = () -> actionMode.finish();
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        } else if (actionMode == null && backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(backCallback);
            // Cleared so the next mode registers afresh.
            backCallback = null;
        }
    }
}
