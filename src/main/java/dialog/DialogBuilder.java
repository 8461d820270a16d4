package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the app's dialogs; the platform builder already does all a dialog with a custom view
 * needs.
 */
public class DialogBuilder extends AlertDialog.Builder {

    /**
     * The dialog gets the context's default alert dialog theme.
     */
    public DialogBuilder(Context context) {
        super(context);
    }
}
