package sample;

import util.DataBuffer;

/**
 * Writes samples to one output. state stays null until the track is known, and writing before
 * then is refused; buffer is reused for every sample.
 */
public final class SampleWriter {
    public SampleState state;
    /**
     * One buffer serves every sample, so a sample's bytes must be handed over before the next
     * fills it.
     */
    public final DataBuffer buffer = new DataBuffer();
    public final SampleOutput output;

    public SampleWriter(SampleOutput output) {
        this.output = output;
    }
}
