// Stand-in for the media Loader's Callback: told how each load ended.
package U0;

import java.io.IOException;

public interface o_2 {
    /** The load failed; the answer says whether to retry. */
    G1.f_2 i(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    /** The load started, or started again after retryCount failures. */
    void l(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    /** The load completed. */
    void o(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    /** The load was canceled; released says whether the loader was released. */
    void y(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
