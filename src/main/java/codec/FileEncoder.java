package codec;

import java.io.File;

/**
 * Writes decoded data to a cache file.
 */
public interface FileEncoder {

    /**
     * Returns whether the whole of data reached the file; a failed write gives false rather than
     * an error.
     */
    boolean writeStream(Object data, File file, ImageSource options);
}
