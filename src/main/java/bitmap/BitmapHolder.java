package bitmap;

import android.graphics.Bitmap;

import pool.BitmapCache;

/**
 * A decoded bitmap on its way to the disk cache.
 */
public final class BitmapHolder {

    /**
     * Read by BitmapWriter.encodeBitmap, which compresses it into the cache file.
     */
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap, BitmapCache cache) {
        this.bitmap = bitmap;
    }
}
