package app.collect;

import java.util.AbstractList;

/**
 * A list that can't be changed after it is built; ListBuilder makes it.
 */
public final class FixedList<E> extends AbstractList<E> {

    private final Object[] items;

    FixedList(Object[] items) {
        // The array is kept as given; ListBuilder hands over a fresh one.
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // Unchecked cast; it holds because every item was added as an E through ListBuilder.
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
