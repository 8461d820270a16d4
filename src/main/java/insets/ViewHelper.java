package insets;

import java.util.WeakHashMap;

/**
 * State kept per view without holding the views alive.
 */
public final class ViewHelper {

    /**
     * Not synchronized. An entry goes once its view is collected.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
