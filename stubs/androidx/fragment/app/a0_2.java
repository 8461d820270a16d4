// Stand-in for the fragment library's special-effects Operation (an animated state change).
package androidx.fragment.app;

public class a0_2 {
    /** Run once when the operation completes. */
    public final java.util.List<Runnable> completionListeners = new java.util.ArrayList<>();
    private boolean complete;

    /** Completes the operation (also when its cancel signal fires); the listeners run the first time only. */
    public void a() {
        if (!complete) {
            complete = true;
            for (Runnable listener : completionListeners) {
                listener.run();
            }
        }
    }
}
