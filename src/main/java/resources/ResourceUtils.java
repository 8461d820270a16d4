package resources;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Resource lookups styled by the context's theme.
 */
public final class ResourceUtils {

    public static ColorStateList getColorStateList(Context context, int resId) {
        // Context.getColorStateList needs API level 23 or higher.
        return context.getColorStateList(resId);
    }
}
