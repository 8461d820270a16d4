package app.layout;

import com.fongmi.android.tv.bean.Style;

/**
 * How many videos one row holds in each style.
 */
public final class ColumnCounts {

    /**
     * A list shows one title per row; cards fit five across a TV screen.
     */
    public static int forStyle(Style style) {
        // Must stay positive, because ListSplitter cuts rows of this many.
        return style.isList() ? 1 : 5;
    }
}
