// Stand-in for the fragment library's FragmentManager: its host, its parent fragment, its lifecycle-callback dispatcher and the activities it starts for a result.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayDeque;

import app.room.invalidation.TaggedHolder;

public class FragmentManager {
    /** Sends the lifecycle events of this manager's fragments to the registered callbacks. */
    public final TaggedHolder m = new TaggedHolder(this);
    /** The host that gives the context; null until attached. */
    public FragmentHostCallback u;
    /** The fragment whose child manager this is; null for an activity's own manager. */
    public Fragment w;
    /** Starts an activity for a result through the host; null when the host can't. */
    public Launcher A;
    /** The requests started and not yet answered, oldest first. */
    public final ArrayDeque<L_2> D = new ArrayDeque<>();
    /** Committed transactions not yet run. */
    public final java.util.ArrayList<Runnable> pending = new java.util.ArrayList<>();

    /** Runs the pending transactions in order (executePendingTransactions); true when there were any. */
    public boolean M() {
        // No checks here, unlike FragmentManager, which throws when not attached to a host, off
        // the main thread, or already executing.
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }

    /** Starts the activity an intent names, on behalf of the host. */
    public interface Launcher {
        void a(Intent intent);
    }

    /** Lifecycle events of a manager's fragments; each does nothing unless overridden. */
    public interface FragmentLifecycleCallbacks {
        default void onFragmentPreAttached(FragmentManager manager, Fragment fragment, Context context) {
        }

        default void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
        }

        default void onFragmentPreCreated(FragmentManager manager, Fragment fragment, Bundle state) {
        }

        default void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
        }

        default void onFragmentActivityCreated(FragmentManager manager, Fragment fragment, Bundle state) {
        }

        default void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
        }

        default void onFragmentStarted(FragmentManager manager, Fragment fragment) {
        }

        default void onFragmentResumed(FragmentManager manager, Fragment fragment) {
        }

        default void onFragmentPaused(FragmentManager manager, Fragment fragment) {
        }

        default void onFragmentStopped(FragmentManager manager, Fragment fragment) {
        }

        default void onFragmentSaveInstanceState(FragmentManager manager, Fragment fragment, Bundle state) {
        }

        default void onFragmentViewDestroyed(FragmentManager manager, Fragment fragment) {
        }

        default void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
        }

        default void onFragmentDetached(FragmentManager manager, Fragment fragment) {
        }
    }
}
