package com.fongmi.android.tv.bean;

/**
 * A folder opened inside a category: the video that is the folder (its id is the type id asked
 * for inside it), the style its list used and the position that was selected in it, so going
 * back can restore both.
 */
public class Page {

    private final String vodId;
    private final Style style;
    /**
     * The index selected in the folder's list, 0 for the first item; it never changes, so a new
     * Page records a new position.
     */
    private final int position;

    public Page(String vodId, Style style, int position) {
        this.vodId = vodId;
        this.style = style;
        this.position = position;
    }

    public String getVodId() {
        return vodId;
    }

    public Style getStyle() {
        return style;
    }

    public int getPosition() {
        return position;
    }
}
