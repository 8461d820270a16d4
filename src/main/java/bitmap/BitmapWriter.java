package bitmap;

import android.graphics.Bitmap;
import android.util.Log;

import load.ImageSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a bitmap into a file of the disk cache.
 */
public class BitmapWriter {

    /**
     * Returns false when the file can't be written; a half-written file is then left for the
     * cache to discard.
     */
    public boolean encodeBitmap(BitmapHolder holder, File file, ImageSource options) {
        Bitmap bitmap = holder.bitmap;
        Bitmap.CompressFormat format = options.format;
        if (format == null) {
            // With no format set, PNG keeps transparency and opaque images use JPEG.
            format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        }
        // The stream is closed on every path; an IOException while opening or closing also gives
        // false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, options.quality, out);
        } catch (IOException e) {
            Log.d("BitmapWriter", "Failed to encode Bitmap", e);
            return false;
        }
    }
}
