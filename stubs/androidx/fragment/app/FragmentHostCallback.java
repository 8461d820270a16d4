// Stand-in for the fragment library's FragmentHostCallback: what hosts a fragment manager.
package androidx.fragment.app;

public class FragmentHostCallback {
    /** The hosting activity, the context handed to attach callbacks. */
    public final g.j_2 n;

    public FragmentHostCallback(g.j_2 n) {
        this.n = n;
    }
}
