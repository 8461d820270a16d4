// Stand-in for an R8-merged helper class in Glide's package (reads one of the app's assets as text).
package com.bumptech.glide;

import java.io.IOException;

import app.bridge.WebHelper;
import app.support.AppUtils;

public final class c_2 {

    /**
     * Reads an asset named with or without the "assets://" scheme; a missing asset gives "".
     */
    public static String V(String fileName) {
        try {
            return AppUtils.readStreamText(WebHelper.appContext().getAssets().open(fileName.replace("assets://", "")));
        } catch (IOException e) {
            return "";
        }
    }
}
