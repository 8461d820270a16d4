package com.fongmi.android.tv.bean;

/**
 * A source of videos: its key, the name shown for it, the address of its JSON API, and the style
 * it asks for (null when it leaves that to the page).
 */
public class Site {

    public final String key;
    public final String name;
    public final String api;
    private final Style style;

    public Site(String key, String name, String api, Style style) {
        this.key = key;
        this.name = name;
        this.api = api;
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * The site's own style wins; fallback is used only when the site has none.
     */
    public Style getStyle(Style fallback) {
        // Unlike Result.getStyle, this returns null when the site has no style and fallback is
        // null.
        return style != null ? style : fallback;
    }
}
