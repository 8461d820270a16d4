package bitmap;

import android.graphics.Bitmap;

import pool.BitmapCache;

/**
 * A decoded bitmap together with the cache it goes back to once nobody uses it.
 */
public final class BitmapHolder {

    public final Bitmap bitmap;
    public final BitmapCache cache;

    public BitmapHolder(Bitmap bitmap, BitmapCache cache) {
        this.bitmap = bitmap;
        this.cache = cache;
    }
}
