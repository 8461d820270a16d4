package storage;

import android.util.Log;

/**
 * Logging for storage code, where a failure is worth a note but not an error.
 */
public final class Logs {
    /**
     * Logs at warning level under the given tag, so it never reads as an error.
     */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
