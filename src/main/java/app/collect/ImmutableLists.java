package app.collect;

/**
 * Makes lists that can't be changed once built.
 */
public final class ImmutableLists {

    public static <E> ListBuilder<E> builder() {
        // A fresh builder on each call; builders share no state.
        return new ListBuilder<>();
    }
}
