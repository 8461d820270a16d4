package app.helper;

import android.content.Context;
import android.widget.FrameLayout;

import viewcompat.InsetsCompat;

/**
 * A container whose children each get the window insets in full, as pages laid over each other
 * do. What the group passes on is the least that any child left unconsumed on each side; an
 * AppHelper of kind 0 does that work.
 */
public class InsetsViewGroup extends FrameLayout {

    public InsetsViewGroup(Context context) {
        super(context);
        AppHelper listener = new AppHelper(this);
        // The helper works on InsetsCompat; .impl hands back the platform insets, which is what
        // the listener must return.
        setOnApplyWindowInsetsListener((view, insets) -> listener.onApplyWindowInsets(view, new InsetsCompat(insets)).impl);
    }
}
