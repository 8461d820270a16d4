package collect;

/**
 * Entry point for building FrozenLists.
 */
public final class Lists {

    public static ListBuilder builder() {
        // Each call gives a new, empty builder; builders share nothing.
        return new ListBuilder();
    }
}
