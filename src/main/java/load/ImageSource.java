package load;

import android.graphics.Bitmap;

/**
 * How an image is to be written: the format (null lets the image choose: PNG when it has
 * transparency, else JPEG) and the quality from 0 to 100.
 */
public class ImageSource {

    public Bitmap.CompressFormat format;
    /**
     * 90 unless set. PNG ignores quality, since it is lossless.
     */
    public int quality = 90;
}
