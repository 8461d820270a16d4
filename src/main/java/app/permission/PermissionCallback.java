package app.permission;

/**
 * Told whether the permissions asked for were granted.
 */
public interface PermissionCallback {

    /**
     * One flag covers the whole request, not each permission separately.
     */
    void onResult(boolean granted);
}
