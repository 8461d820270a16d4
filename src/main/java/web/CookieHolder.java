package web;

import android.webkit.CookieManager;

import app.bridge.WebHelper;

/**
 * The WebView cookie store, shared so that storeCookies writes where the web pages read.
 */
public abstract class CookieHolder {

    /**
     * Made when the class first loads; volatile so every thread sees a replaced helper.
     */
    public static volatile WebHelper shared = new WebHelper(CookieManager.getInstance());
}
