package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a list into rows.
 */
public final class ListSplitter {

    /**
     * Consecutive parts of size items each, the last holding what is left; the parts are views
     * of list, not copies.
     */
    public static List<List> partition(int size, List list) {
        List<List> parts = new ArrayList<>();
        // size must be positive, or i never advances. Example: 7 items by 3 give parts of 3, 3 and
        // 1; an empty list gives none.
        for (int i = 0; i < list.size(); i += size) {
            parts.add(list.subList(i, Math.min(i + size, list.size())));
        }
        return parts;
    }
}
