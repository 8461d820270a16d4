// Stand-in for a generated Runnable that tells a video listener its renderer was disabled.
package W0;

import app.room.invalidation.TaggedHolder;

public final class E_2 implements Runnable {
    public final TaggedHolder dispatcher;
    public final A0.j_2 counters;

    public E_2(TaggedHolder dispatcher, A0.j_2 counters, int kind) {
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public void run() {
        ((G_2) dispatcher.second).onDisabled(counters);
    }
}
