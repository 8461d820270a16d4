package app.decoder;

/**
 * A decoder's output, reused: once its user is done it is cleared and goes back to its decoder.
 */
public abstract class OutputBuffer {

    /** Presentation time of what the buffer holds, in microseconds. */
    public long timeUs;

    /** Empties the buffer so the next user starts fresh. */
    public void clear() {
        // Zeroed, so a reused buffer never carries its last user's time.
        timeUs = 0;
    }
}
