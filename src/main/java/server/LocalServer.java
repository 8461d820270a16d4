package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's HTTP server on the loopback address. It serves local files as
 * "/file/&lt;absolute path&gt;" (see Proxy.getUrl), so code that only reads URLs, such as the
 * danmaku loader, can read them too.
 */
public class LocalServer extends NanoHTTPD {

    public LocalServer(int port) {
        // Bound to loopback only, so other devices on the network cannot connect.
        super("127.0.0.1", port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.startsWith("/file/")) {
            // The URI is already percent-decoded; what follows "/file" is the absolute path.
            File file = new File(uri.substring(5));
            // Directories and missing paths fall through to 404.
            if (file.isFile()) {
                try {
                    // The MIME type follows the file name's extension; file.length() becomes the
                    // Content-Length.
                    return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
                } catch (IOException e) {
                    // Opening can still fail here, for example when the file cannot be read.
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
                }
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }
}
