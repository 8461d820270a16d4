package app.collections;

import java.util.List;

public final class ListHelper {

    /**
     * The item n places from the end: 1 is the last.
     */
    public static <T> T fromEnd(int n, List<T> list) {
        // n must be 1 to size; 0 or more than size throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }
}
