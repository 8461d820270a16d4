package sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.room.invalidation.TransactionRunner;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The app's view of one open SQLite database. As a TransactionRunner it runs SQL statements for
 * suspending callers.
 */
public final class DbCache implements TransactionRunner {

    public final SQLiteDatabase database;

    public DbCache(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * name is the SQL: it is compiled and the statement handed to block inside one transaction,
     * which is committed only when block returns. This runs at once, so the completion is never
     * resumed later.
     */
    @Override
    public Object runInTransaction(String name, Function1 block, Continuation completion) {
        database.beginTransaction();
        // try-with-resources closes the statement before the finally block ends the transaction.
        try (SQLiteStatement statement = database.compileStatement(name)) {
            Object result = block.invoke(statement);
            // Reached only when block returns; a throw skips it, so endTransaction rolls back.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
