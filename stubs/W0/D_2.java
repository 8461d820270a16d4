// Stand-in for a generated Runnable that delivers a timed event to a video listener.
package W0;

import app.room.invalidation.TaggedHolder;

public final class D_2 implements Runnable {
    public final TaggedHolder dispatcher;
    public final Object event;
    public final long elapsedRealtimeMs;

    public D_2(TaggedHolder dispatcher, Object event, long elapsedRealtimeMs) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }

    @Override
    public void run() {
        ((G_2) dispatcher.second).onTimedEvent(event, elapsedRealtimeMs);
    }
}
