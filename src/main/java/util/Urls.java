package util;

import app.room.invalidation.TaggedHolder;

import com.github.catvod.Proxy;

/**
 * Turns the places the app reads from into URLs its HTTP client can fetch.
 */
public final class Urls {

    /** The app's one local server, started when a local file is first asked for. */
    private static final TaggedHolder server = new TaggedHolder(0);

    /**
     * An absolute path or a file URL becomes the local server's URL for that file
     * (Proxy.getUrl() + "/file" + the absolute path); other URLs pass through. A file URL may
     * come with one, two or three slashes, e.g. "file:/" + "/sdcard/a.xml". The server is
     * started first if it isn't running yet.
     */
    public static String convert(String url) {
        String path;
        if (url.startsWith("file:")) {
            path = url.substring(5);
        } else if (url.startsWith("/")) {
            path = url;
        } else {
            // Anything else, a relative path included, is returned unchanged and starts no server.
            return url;
        }
        server.startServer();
        // All leading slashes go and one is added, so "file:/" + "/sdcard/a.xml" gives
        // Proxy.getUrl() + "/file/sdcard/a.xml".
        return Proxy.getUrl() + "/file/" + path.replaceFirst("^/+", "");
    }
}
