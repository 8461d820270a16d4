/*
 * Contract for running a block inside a named transaction, with the result delivered through
 * `completion`.
 */
package app.room.invalidation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface TransactionRunner {
    Object runInTransaction(String name, Function1 block, Continuation completion);
}
