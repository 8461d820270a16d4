package compat;

import android.media.MediaCodec;

/**
 * Makes the encryption pattern that crypto info is filled with.
 */
public final class PatternFactory {
    /**
     * A pattern of 0 encrypted and 0 clear blocks: every block of a sample is encrypted.
     */
    public static MediaCodec.CryptoInfo.Pattern newPattern() {
        // Each call gives a new Pattern rather than a shared one.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
