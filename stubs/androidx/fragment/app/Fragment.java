// Stand-in for the fragment library's Fragment.
package androidx.fragment.app;

import java.util.UUID;

import compat.CompatActivity;

public class Fragment {
    /** The hosting activity; null while the fragment is not attached. */
    public CompatActivity G;
    /** The fragment's unique id (its "who"). */
    public String s = UUID.randomUUID().toString();
    /** The manager this fragment was added to. */
    public FragmentManager manager;

    /** The hosting activity (requireActivity); throws while not attached. */
    public CompatActivity e() {
        if (G == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return G;
    }

    /** The parent fragment manager (getParentFragmentManager); throws without one. */
    public FragmentManager o() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }
}
