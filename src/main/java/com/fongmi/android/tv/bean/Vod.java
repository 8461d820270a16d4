package com.fongmi.android.tv.bean;

import org.json.JSONObject;

/**
 * One video of a site's list, as its JSON gives it ({"vod_name": …}), with the site it was found
 * on when it came from one.
 */
public class Vod {

    public final String vodName;
    /**
     * Not final: Result.fetch sets it after parsing, so it is null until then.
     */
    public Site site;

    public Vod(String vodName) {
        this.vodName = vodName;
    }

    public static Vod fromJson(JSONObject object) {
        // A video without "vod_name" gets an empty name.
        return new Vod(object.optString("vod_name"));
    }

    /**
     * Lists show each item by its text, so a video shows by its name.
     */
    @Override
    public String toString() {
        return vodName;
    }
}
