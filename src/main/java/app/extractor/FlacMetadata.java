package app.extractor;

/**
 * What a FLAC stream's STREAMINFO block tells: its sample rate (Hz) and its length in samples.
 */
public final class FlacMetadata {

    public final int sampleRate;
    /**
     * Length in seconds is totalSamples / sampleRate, e.g. 441000 samples at 44100 Hz is 10 s.
     */
    public final long totalSamples;

    public FlacMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
