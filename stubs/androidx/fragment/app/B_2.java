// Stand-in for the fragment library's registered lifecycle-callbacks holder.
package androidx.fragment.app;

public class B_2 {
    public final FragmentManager.FragmentLifecycleCallbacks a;

    public B_2(FragmentManager.FragmentLifecycleCallbacks a) {
        this.a = a;
    }
}
