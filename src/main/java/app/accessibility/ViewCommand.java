package app.accessibility;

import android.view.View;

/**
 * An action run on a view, as for an accessibility action.
 */
public interface ViewCommand {

    /** Returns whether the action was handled. */
    boolean perform(View view);
}
