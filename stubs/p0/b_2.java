// Stand-in for the media player's Log wrapper.
package p0;

import android.util.Log;

public final class b_2 {
    /** Logs a warning. */
    public static void x(String tag, String message) {
        Log.w(tag, message);
    }
}
