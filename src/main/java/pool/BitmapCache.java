package pool;

import android.graphics.Bitmap;

/**
 * Keeps bitmaps nobody uses any more, so a later decode can draw into one instead of taking new
 * memory.
 */
public interface BitmapCache {

    /**
     * A bitmap put here may be handed to a later decode and drawn over.
     */
    void put(Bitmap bitmap);
}
