package bitmap;

/**
 * The read buffer of an image stream. A decoder marks the stream before reading the header, and
 * markLimit says how far it may read before the mark is lost; it is widened to the whole buffer
 * once the image's bounds are known. Readers lock the stream.
 */
public class BufferedImageStream {

    public byte[] buffer;
    /**
     * How many bytes may be read past the mark before it is dropped; starts at 0.
     */
    public int markLimit;

    public BufferedImageStream(int size) {
        buffer = new byte[size];
    }
}
