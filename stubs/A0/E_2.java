// Stand-in for a generated Runnable that delivers a video size to a video listener.
package A0;

import app.room.invalidation.TaggedHolder;

public final class E_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    /** kind 28: a is the event dispatcher (a TaggedHolder of kind 14), b the size. */
    public E_2(Object a, Object b, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    /** kind 0: the video sink listener entry that queued it, the listener (a) and the size (b). */
    public E_2(Object entry, Object a, Object b) {
        this(a, b, 0);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((W0.H) a).b((m0.k0_2) b);
                return;
            default:
                ((W0.G_2) ((TaggedHolder) a).second).onVideoSizeChanged((m0.k0_2) b);
        }
    }
}
