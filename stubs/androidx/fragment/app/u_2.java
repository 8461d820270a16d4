// Stand-in for the fragment library's Fragment, as far as starting an activity for a result goes.
package androidx.fragment.app;

import java.util.UUID;

import compat.CompatActivity;

public class u_2 {
    /** The hosting activity; null while the fragment is not attached. */
    public CompatActivity G;
    /** The fragment's unique id (its "who"). */
    public String s = UUID.randomUUID().toString();
    /** The manager the fragment was added to. */
    public O_2 manager;

    /** The hosting activity (requireActivity); throws while not attached. */
    public CompatActivity e() {
        if (G == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return G;
    }

    /** The manager the fragment was added to (getParentFragmentManager); throws without one. */
    public O_2 o() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }
}
