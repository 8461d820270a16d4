package app.codec;

import app.media.Format;

/**
 * A decoder on this device: the MIME type it decodes, the codec strings it takes and the largest
 * frame it can decode.
 */
public final class CodecInfo {

    public final String mimeType;
    /** Codec strings or their leading parts (e.g. "avc1.64" for AVC High profile). */
    private final String[] codecs;
    private final int maxWidth;
    private final int maxHeight;

    public CodecInfo(String mimeType, String[] codecs, int maxWidth, int maxHeight) {
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Whether the decoder takes the format's codec string. A format that names none is taken,
     * as there is nothing to check. With strict the whole string, level included, must be
     * listed; otherwise a listed leading part is enough.
     */
    public boolean isCodecSupported(Format format, boolean strict) {
        // With no codec string the list isn't consulted, so even an empty list accepts it.
        if (format.codecs == null) {
            return true;
        }
        for (String codec : codecs) {
            // With "avc1.64" listed, non-strict takes "avc1.64001F"; strict takes it only if
            // "avc1.64001F" itself is listed.
            if (strict ? codec.equals(format.codecs) : format.codecs.startsWith(codec)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the format's frame fits the decoder; a format without a size (audio) always fits.
     */
    public boolean isCompatible(Format format) {
        // Bounds are inclusive: a 1920x1080 frame fits a decoder whose maximum is exactly
        // 1920x1080.
        return format.width <= maxWidth && format.height <= maxHeight;
    }
}
