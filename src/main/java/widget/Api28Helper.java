package widget;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/**
 * Calls added in API 28.
 */
public final class Api28Helper {

    /**
     * Needs API 28; callers check the version first.
     */
    public static PrecomputedText.Params getParams(TextView view) {
        return view.getTextMetricsParams();
    }

    /**
     * The locale's digits 0 to 9; the first one's script tells the direction that numbers run in.
     */
    public static String[] getScripts(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /**
     * padding is in pixels, from the view's top to the first line's baseline.
     */
    public static void setFirstBaselineToTop(TextView view, int padding) {
        view.setFirstBaselineToTopHeight(padding);
    }
}
