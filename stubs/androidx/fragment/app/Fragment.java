// Stand-in for the fragment library's Fragment.
package androidx.fragment.app;

public class Fragment {
    /** The manager this fragment was added to. */
    public FragmentManager manager;

    /** The parent fragment manager (getParentFragmentManager). */
    public FragmentManager o() {
        return manager;
    }
}
