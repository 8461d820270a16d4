package app.room.invalidation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands tables reported as changed to the owner's tracker once the owner's scope runs it.
 */
public final class TablesTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        this.owner.tracker.accept(this.tables);
        return Unit.INSTANCE;
    }
}
