package danmaku;

import java.io.InputStream;

/**
 * The source a danmaku (bullet comment) parser reads from: the stream of the loaded comment file.
 */
public class StreamSource {

    /**
     * The open stream of the comment file; null until one is set.
     */
    public InputStream stream;
}
