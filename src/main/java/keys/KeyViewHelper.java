package keys;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.fongmi.android.tv.R;

/**
 * Key events that no view handled, offered to the unhandled-key listeners that views keep under
 * tag R.id.tag_unhandled_key_listeners, as View.OnKeyListeners.
 */
public final class KeyViewHelper {

    /**
     * The deepest views go first, the last-added listener of a view before the earlier ones;
     * true once one handles the event.
     */
    public static boolean dispatchToView(View view, KeyEvent event) {
        if (view == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Last child first, so the child drawn on top answers first; children answer before
            // their parent.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (dispatchToView(group.getChildAt(i), event)) {
                    return true;
                }
            }
        }
        // Views without the tag are passed over.
        List<?> listeners = (List<?>) view.getTag(R.id.tag_unhandled_key_listeners);
        if (listeners != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                // Each listener gets the view it hangs on and the event's own key code.
                if (((View.OnKeyListener) listeners.get(i)).onKey(view, event.getKeyCode(), event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
