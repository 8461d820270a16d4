package app.text.cea;

import java.util.ArrayDeque;

/**
 * Decodes CEA-608/708 closed captions; its output buffers are reused, so released ones wait in
 * availableOutputBuffers for the next output.
 */
public final class CaptionDecoder {

    /**
     * Starts empty and fills as output buffers are released.
     */
    public final ArrayDeque<CaptionOutputBuffer> availableOutputBuffers = new ArrayDeque<>();
}
