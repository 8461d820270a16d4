package app.extractor;

import app.util.ParsableBytes;

/**
 * Reads closed captions carried in the SEI messages of a video stream (ATSC A/53: CEA-608/708
 * cc_data in ITU-T T.35 user data).
 */
public final class CaptionUtil {

    private static final int PAYLOAD_TYPE_USER_DATA = 4;
    private static final int COUNTRY_CODE_US = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int USER_ID_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CC = 3;

    /**
     * Reads the SEI messages from data's position to its end and writes the caption data of each
     * to every output as one key-frame sample at presentationTimeUs. Other messages are skipped; a
     * message whose size runs past the data ends the reading.
     */
    public static void consume(long presentationTimeUs, ParsableBytes data, TrackOutput[] outputs) {
        // The last byte is the RBSP trailing bits, so a message needs at least two.
        while (data.bytesLeft() > 1) {
            // Type first, then size, each read as a run of bytes: 0xFF 0x05 gives 260.
            int payloadType = readSize(data);
            int payloadSize = readSize(data);
            // -1 means the size bytes were cut off; either way nothing after this point is read.
            if (payloadSize < 0 || payloadSize > data.bytesLeft()) {
                return;
            }
            // Taken before any payload byte is read, so the jump below lands on the next message
            // however far the checks got.
            int nextPosition = data.getPosition() + payloadSize;
            // Country code, provider code, user id, data type code, flags and em_data: 10 bytes.
            if (payloadType == PAYLOAD_TYPE_USER_DATA && payloadSize >= 10 && data.readUnsignedByte() == COUNTRY_CODE_US
                    && data.readUnsignedShort() == PROVIDER_CODE_ATSC && data.readInt() == USER_ID_GA94
                    && data.readUnsignedByte() == USER_DATA_TYPE_CC) {
                int flags = data.readUnsignedByte();
                // Skips em_data, leaving the position on the first cc triplet.
                data.skipBytes(1);
                // process_cc_data_flag set: cc_count triplets of 3 bytes follow.
                if ((flags & 0x40) != 0) {
                    // cc_count is the low five bits: flags 0x43 gives 3 triplets, 9 bytes, cut
                    // down to what is left of the message.
                    int size = Math.min((flags & 0x1F) * 3, nextPosition - data.getPosition());
                    int start = data.getPosition();
                    for (TrackOutput output : outputs) {
                        // Rewound for each output, because sampleData moves the position past the
                        // bytes it takes.
                        data.setPosition(start);
                        output.sampleData(data, size);
                        // Offset 0, as the sample's bytes were the last ones written.
                        output.sampleMetadata(presentationTimeUs, 1, size, 0);
                    }
                }
            }
            data.setPosition(nextPosition);
        }
    }

    /** An SEI type or size: bytes of 0xFF each add 255 until a smaller byte ends it; -1 if cut off. */
    private static int readSize(ParsableBytes data) {
        int value = 0;
        int b;
        do {
            if (data.bytesLeft() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            // Example: 0xFF 0xFF 0x02 gives 512.
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
