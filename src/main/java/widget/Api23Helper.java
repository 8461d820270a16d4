/*
 * Reads a TextView's line-break strategy and hyphenation frequency, the two getters the platform
 * added in API 23.
 */
package widget;

import android.widget.TextView;

/**
 * TextView calls added in API 23.
 */
public final class Api23Helper {

    public static int getBreakStrategy(TextView view) {
        return view.getBreakStrategy();
    }

    public static int getHyphenationFrequency(TextView view) {
        return view.getHyphenationFrequency();
    }
}
