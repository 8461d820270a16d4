package keys;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Key dispatch state kept on a root view under tag 2131428089: the views holding unhandled-key
 * listeners, the view that captured each key code until its release, and the last event seen.
 * Views and events are held weakly.
 */
public final class KeyEventTag {

    public WeakHashMap<View, Boolean> listenerViews;

    /**
     * Keyed by key code. A cleared reference means the capturing view is gone.
     */
    public SparseArray<WeakReference<View>> capturedKeys;

    public WeakReference<KeyEvent> lastEvent;
}
