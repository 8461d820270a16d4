package bitmap;

import android.graphics.Bitmap;

import pool.BitmapCache;

/**
 * Told by the image decoder about the stages of a decode.
 */
public interface DecodeListener {

    /** The image's bounds were read; the stream's mark must now cover the whole buffer. */
    void resetCounter();

    /** The bitmap was decoded; fails if the data turned out to be cut short. */
    void writeBitmap(Bitmap bitmap, BitmapCache bitmapCache);
}
