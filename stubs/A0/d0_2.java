// Stand-in for a generated Runnable that delivers one event, chosen by kind, to a listener.
package A0;

public final class d0_2 implements Runnable {
    public final int kind;
    /** The listener the event goes to. */
    public final Object b;
    /** The event. */
    public final Object c;

    public d0_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // kind 6: a video sink error.
                ((W0.H) b).k((W0.I_2) c);
        }
    }
}
