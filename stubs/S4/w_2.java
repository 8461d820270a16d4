// Stand-in for Kotlin's coroutine launch: starts a task in a scope.
package S4;

public final class w_2 {

    /** Runs the task on the scope's executor; the context and the defaults mask are unused. */
    public static void h(v_2 scope, Object context, Runnable task, int defaults) {
        scope.execute(task);
    }
}
