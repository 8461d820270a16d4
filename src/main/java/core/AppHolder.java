package core;

import app.bridge.WebHelper;

/**
 * The application context for code that has none at hand: App.onCreate puts a WeakReference to
 * it into the target, and WebHelper.appContext reads it.
 */
public abstract class AppHolder {

    /**
     * Volatile, so a replaced instance is seen by every thread at once.
     */
    public static volatile WebHelper shared = new WebHelper();
}
