// Stand-in for the media library's ParsableByteArray: a buffer of a fixed length to read from.
package s2;

/**
 * Only bytes; media3's ParsableByteArray also keeps a read position and limit.
 */
public class v_2 {
    public final byte[] data;

    public v_2(int length) {
        this.data = new byte[length];
    }
}
