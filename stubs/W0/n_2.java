// Stand-in for a generated Runnable that tells a video sink listener of a frame event (0 first frame, 1 dropped frame).
package W0;

public final class n_2 implements Runnable {
    public final H target;
    public final int kind;

    public n_2(o_2 entry, H target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            target.e();
        } else {
            target.f();
        }
    }
}
