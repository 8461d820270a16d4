package collect;

import java.util.AbstractList;

/**
 * A list that cannot change after it is built; AbstractList refuses every change.
 */
public final class FrozenList extends AbstractList<Object> {

    /**
     * The array is kept as given, not copied, so whoever passes it must not change it afterwards.
     */
    private final Object[] items;

    FrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
