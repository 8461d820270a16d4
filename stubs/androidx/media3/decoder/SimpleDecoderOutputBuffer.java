// Stand-in for the media player's SimpleDecoderOutputBuffer: a decoder output buffer of plain bytes.
package androidx.media3.decoder;

import app.decoder.OutputBuffer;

public class SimpleDecoderOutputBuffer extends OutputBuffer {
}
