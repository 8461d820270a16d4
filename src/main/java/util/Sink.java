package util;

/**
 * A queued call that is run later against one listener; the task casts the listener to the type
 * its role needs.
 */
public interface Sink {
    /**
     * obj is the listener; the task decides which of its callbacks to call.
     */
    void accept(Object obj);
}
