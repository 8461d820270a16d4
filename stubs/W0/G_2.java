// Stand-in for the media player's VideoRendererEventListener.
package W0;

public interface G_2 {
    /** An event stamped with the elapsed-realtime clock at the time it was posted. */
    void onTimedEvent(Object event, long elapsedRealtimeMs);

    void onVideoSizeChanged(m0.k0_2 size);

    /** The renderer was disabled; counters holds its final decoder counts. */
    void onDisabled(A0.j_2 counters);
}
