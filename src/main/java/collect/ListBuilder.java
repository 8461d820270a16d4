package collect;

import java.util.ArrayList;

/**
 * Gathers items in order and hands them out as a FrozenList once complete.
 */
public final class ListBuilder {

    private final ArrayList<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        items.add(item);
        // Returns this so adds chain, as in builder().add(a).add(b).build().
        return this;
    }

    /**
     * The list holds a copy, so later adds to this builder do not change it.
     */
    public FrozenList build() {
        return new FrozenList(items.toArray());
    }
}
