// Stand-in for the fragment library's FragmentController: gives the host's fragment manager.
package androidx.fragment.app;

public class w_2 {
    public final FragmentManager q;

    public w_2(FragmentManager q) {
        this.q = q;
    }
}
