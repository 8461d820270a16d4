package sample;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import util.DataBuffer;

/**
 * The track a SampleWriter writes to. It keeps every byte handed over, in order, and for each
 * committed sample its time, flags, size and offset, so the written track can be read back.
 */
public final class SampleOutput {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /** One {timeUs, flags, size, offset} entry per committed sample. */
    public final List<long[]> samples = new ArrayList<>();

    /**
     * Takes the next length bytes from the buffer, moving its position past them.
     */
    public void sampleData(int length, DataBuffer data) {
        // The buffer must hold length bytes past its position, or write throws
        // IndexOutOfBoundsException.
        bytes.write(data.data, data.position, length);
        // The position moves only after the write succeeds.
        data.position += length;
    }

    /**
     * Commits the sample whose size bytes end offset bytes before the last byte written.
     */
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        // For example, after 100 bytes, size 40 and offset 10 make the sample bytes 50 to 89.
        samples.add(new long[] {timeUs, flags, size, offset});
    }
}
