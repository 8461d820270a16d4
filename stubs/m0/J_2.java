// Stand-in for the media library's ParserException: loaded data that could not be parsed.
package m0;

import java.io.IOException;

public class J_2 extends IOException {

    public J_2(String message, Throwable cause) {
        super(message, cause);
    }

    /** For a malformed manifest. */
    public static J_2 b(String message, Throwable cause) {
        return new J_2(message, cause);
    }
}
