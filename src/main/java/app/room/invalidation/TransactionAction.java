package app.room.invalidation;

import android.database.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A block run on a prepared statement inside a transaction; kind 1 executes the statement once,
 * for SQL that returns no rows.
 */
public final class TransactionAction implements Function1<Object, Object> {

    public TransactionAction(int kind) {
    }

    /**
     * Runs the statement for its effect only; nothing is read back, and Unit is returned as
     * Function1 requires.
     */
    @Override
    public Object invoke(Object statement) {
        ((SQLiteStatement) statement).execute();
        return Unit.INSTANCE;
    }
}
