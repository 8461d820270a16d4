package app.room.invalidation;

import java.util.function.Consumer;

/**
 * The client side of multi-instance invalidation: tables that other instances report as changed
 * are handled in its scope, off the binder thread, and handed to its tracker.
 */
public final class TablesOwner {

    /** The scope (a {@code CoroutineScope}) the reports are handled in. */
    public final Object scope;

    /** Takes the names of changed tables, to tell the observers of those tables. */
    public final Consumer<String[]> tracker;

    public TablesOwner(Object scope, Consumer<String[]> tracker) {
        this.scope = scope;
        this.tracker = tracker;
    }
}
