// Stand-in for the media library's ParsingLoadable.Parser: turns a loaded stream into an object.
package S0;

import android.net.Uri;

import java.io.IOException;

public interface d {
    Object m(Uri uri, s0.j_2 input) throws IOException;
}
