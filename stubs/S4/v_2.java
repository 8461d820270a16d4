// Stand-in for a Kotlin coroutine scope: the executor the tasks launched in it run on.
package S4;

import java.util.concurrent.Executor;

public interface v_2 extends Executor {
}
