// Stand-in for the media player's Log wrapper.
package androidx.media3.common.util;

public final class Log {
    /** Logs a warning. */
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
