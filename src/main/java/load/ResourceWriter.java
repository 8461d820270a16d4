package load;

import java.io.File;

/**
 * Writes a loaded resource to a file in the disk cache.
 */
public interface ResourceWriter {

    /**
     * Returns whether the file was written in full.
     */
    boolean encodeBitmap(Object data, File file, ImageSource options);

    /**
     * Which form of the resource is kept: 0 the source data, 1 the transformed resource, 2 none
     * beyond what this writer writes.
     */
    int getEncodeStrategy(ImageSource options);
}
