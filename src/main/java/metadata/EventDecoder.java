package metadata;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.support.AppUtils;
import decoding.DecodeInput;

/**
 * Decodes an event message in the layout AppHelper.serializeKey writes: the scheme and the value
 * as zero-terminated strings, the duration and the id as 8-byte big-endian numbers, then the
 * payload up to the buffer's limit.
 */
public final class EventDecoder extends AppUtils {

    @Override
    public DecodedResult decodeFromBuffer(DecodeInput input, ByteBuffer buffer) {
        // Each read moves the buffer position, so the fields must be read in the order
        // serializeKey wrote them.
        String schemeIdUri = readTerminated(buffer);
        String value = readTerminated(buffer);
        // getLong uses the buffer's byte order, big-endian unless the caller changed it.
        long durationMs = buffer.getLong();
        long id = buffer.getLong();
        // Everything left up to the limit is the payload; it may be empty.
        byte[] messageData = new byte[buffer.remaining()];
        buffer.get(messageData);
        return new DecodedResult(new EventEntry(schemeIdUri, value, durationMs, id, messageData));
    }

    /**
     * serializeKey writes one byte per character, so each byte is read back as one character.
     */
    private static String readTerminated(ByteBuffer buffer) {
        int start = buffer.position();
        // Stops after the zero byte, so the position ends just past it; a buffer without one
        // throws BufferUnderflowException.
        while (buffer.get() != 0) {
        }
        // The length leaves out the terminator: "ab" and a zero from position 0 leave position 3
        // and length 2. The position indexes the backing array directly, so this needs a heap
        // buffer whose array starts at offset 0.
        return new String(buffer.array(), start, buffer.position() - start - 1, StandardCharsets.ISO_8859_1);
    }

    /**
     * The methods for table rows have no meaning for a decoder.
     */
    @Override
    public long getRowId(Object row) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Long> getRowIds(List<?> items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertRow(Object row) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertRows(ArrayList<Object> rows) {
        throw new UnsupportedOperationException();
    }
}
