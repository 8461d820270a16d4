package app.util;

/**
 * One event to be sent to each listener of a set; invoke is called once per listener.
 */
public interface ListenerEvent {

    /**
     * Called once for each listener, so it must not assume it runs only once.
     */
    void invoke(Object listener);
}
