package app.room.invalidation;

import kotlin.coroutines.Continuation;

/**
 * Hands tables reported as changed to the owner's tracker once the owner's scope runs it.
 */
public final class TablesTask implements Runnable {
    public final String[] tables;
    public final TablesOwner owner;

    /**
     * The completion is what a suspending caller would resume; a task launched from a binder call
     * has no caller waiting, so it is passed as null and not kept.
     */
    public TablesTask(String[] tables, TablesOwner owner, Continuation completion) {
        this.tables = tables;
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.tracker.accept(this.tables);
    }
}
