package app.extractor;

import app.util.ParsableBytes;

/**
 * Takes the SEI messages of a video sample, read from data's position onwards.
 */
public interface SeiConsumer {

    /**
     * presentationTimeUs is the time, in microseconds, of the sample the messages came with.
     */
    void consume(long presentationTimeUs, ParsableBytes data);
}
