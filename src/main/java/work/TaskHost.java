package work;

import java.util.concurrent.Executor;

/**
 * Owns the executor that requests dispatched through WebHelper run on.
 */
public class TaskHost {

    /**
     * With a single-thread executor, dispatched requests run one at a time, in the order they were
     * dispatched.
     */
    public final Executor executor;

    public TaskHost(Executor executor) {
        this.executor = executor;
    }
}
