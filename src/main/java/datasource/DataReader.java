package datasource;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the media data a uri points at.
 */
public interface DataReader {

    /**
     * Throws IOException when the data behind uri cannot be opened.
     */
    InputStream open(Uri uri) throws IOException;
}
