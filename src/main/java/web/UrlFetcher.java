package web;

import java.io.IOException;

import config.HttpSettings;
import net.Http;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the body of a URL in one piece, on the calling thread, with the app's ordinary
 * client.
 */
public final class UrlFetcher {

    /**
     * A response other than 2xx fails like a network error, so callers fall back the same way.
     */
    public static byte[] fetch(String url) throws IOException {
        // try-with-resources closes the response, and with it the body, on every path, the throw
        // included.
        try (Response response = Http.client(HttpSettings.defaults).newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The whole body is read into memory at once.
            return response.body().bytes();
        }
    }
}
