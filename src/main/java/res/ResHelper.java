package res;

import app.helper.AppHelper;

import com.fongmi.android.tv.App;

/**
 * App-wide access to resources, and the shared AppHelper (kind 1) that tracks the one loading
 * dialog (primary) and the one toast (secondary) on screen.
 */
public final class ResHelper {
    public static final AppHelper instance = new AppHelper(null, null, 1);

    public static String getString(int resId) {
        // A missing id throws Resources.NotFoundException.
        return App.instance.getString(resId);
    }
}
