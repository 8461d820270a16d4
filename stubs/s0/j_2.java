// Stand-in for the media library's DataSourceInputStream: the loaded data read as a stream.
package s0;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Wraps a ready stream; media3's version opens a DataSource on first read.
 */
public class j_2 extends FilterInputStream {

    public j_2(InputStream data) {
        super(data);
    }
}
