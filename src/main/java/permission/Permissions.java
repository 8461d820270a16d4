package permission;

import android.content.Context;

/**
 * Permission checks that work from any context.
 */
public final class Permissions {
    /**
     * Returns 0 (PackageManager.PERMISSION_GRANTED) when this app holds the permission, else -1.
     */
    public static int check(Context context, String permission) {
        // The app's own pid and uid are passed, so the answer is for this app whatever context is
        // given.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
