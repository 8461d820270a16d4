// Stand-in for the media player's MPEG-H audio decoder: keeps its released output buffers for reuse.
package androidx.media3.decoder.mpegh;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;

public class MpeghDecoder {
    public final ArrayDeque<SimpleDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    /** Takes back a buffer its user is done with: cleared, it waits for the next output. */
    public static void c(MpeghDecoder decoder, SimpleDecoderOutputBuffer buffer) {
        buffer.clear();
        decoder.availableOutputBuffers.add(buffer);
    }
}
