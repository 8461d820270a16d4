// Stand-in for the fragment library's FragmentManager, as far as starting an activity for a result goes.
package androidx.fragment.app;

import android.content.Intent;

import java.util.ArrayDeque;

public class O_2 {
    /** Starts an activity for a result through the host; null when the host can't. */
    public Launcher A;
    /** The requests started and not yet answered, oldest first. */
    public final ArrayDeque<L_2> D = new ArrayDeque<>();

    /** Starts the activity an intent names, on behalf of the host. */
    public interface Launcher {
        void a(Intent intent);
    }
}
