package views;

import android.content.Context;
import android.widget.TextView;

/**
 * The app's text view, whose text layout settings can be measured ahead of drawing.
 */
public class CompatTextView extends TextView {

    /**
     * Built from code with the default style.
     */
    public CompatTextView(Context context) {
        super(context);
    }
}
