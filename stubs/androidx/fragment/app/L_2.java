// Stand-in for the fragment library's record of a launched request (LaunchedFragmentInfo).
package androidx.fragment.app;

public class L_2 {
    /** The id of the fragment the result goes back to. */
    public String i;
    /** The request code the fragment asked with. */
    public int n;
}
