package app.text.cea;

import app.decoder.OutputBuffer;

/**
 * An output buffer of a CaptionDecoder: the decoded captions for one time.
 */
public final class CaptionOutputBuffer extends OutputBuffer {
}
