package app.codec;

import app.media.Format;

/**
 * Codec look-ups shared by the renderers.
 */
public final class CodecUtil {

    /**
     * The MIME type of a plainer decoder that can also play the format, or null. Dolby Vision
     * falls back to its base layer (AVC for "dvav"/"dva1" codec strings, HEVC otherwise) and
     * E-AC-3 JOC (Atmos) to E-AC-3.
     */
    public static String getAlternativeMimeType(Format format) {
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            String codecs = format.codecs;
            // Example: "dvav.09.05" gives "video/avc" and "dvhe.05.06" gives "video/hevc"; no
            // codec string also gives HEVC.
            return codecs != null && (codecs.startsWith("dvav") || codecs.startsWith("dva1")) ? "video/avc" : "video/hevc";
        }
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }
}
