package app.decoder;

/**
 * The decoder an output buffer is returned to once its user is done with it.
 */
public interface OutputBufferOwner {

    /**
     * Once returned the buffer is cleared and reused, so its user must not touch it afterwards.
     */
    void releaseOutputBuffer(OutputBuffer buffer);
}
