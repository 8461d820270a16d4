package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers items in order and hands them out as a FixedList.
 */
public final class ListBuilder<E> {

    private final List<E> items = new ArrayList<>();

    public ListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    /** A FixedList of the items added so far; later adds don't change it. */
    public FixedList<E> build() {
        // ArrayList.toArray returns a new array, which is why later adds can't reach the built
        // list.
        return new FixedList<>(items.toArray());
    }
}
