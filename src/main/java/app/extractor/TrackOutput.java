package app.extractor;

import app.util.ParsableBytes;

/**
 * Receives the samples of one track: their bytes first, then what the last bytes form.
 */
public interface TrackOutput {

    /** Takes length bytes from data's position on; data's position moves past them. */
    void sampleData(ParsableBytes data, int length);

    /**
     * The size bytes written last but offset form one sample at timeUs; flags 1 marks a key
     * frame.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
