package decoding;

import java.nio.ByteBuffer;

/**
 * The bytes handed to a decoder.
 */
public final class DecodeInput {

    /**
     * The reference is final, but the buffer's position and content can still change.
     */
    public final ByteBuffer data;

    public DecodeInput(ByteBuffer data) {
        this.data = data;
    }
}
