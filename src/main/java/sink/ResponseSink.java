package sink;

import java.io.IOException;

import okhttp3.Response;

/**
 * Receives the outcome of a network call forwarded by WebHelper.
 */
public interface ResponseSink {

    void onFailure(IOException e);

    /**
     * The response arrives open; its body can be read only once.
     */
    void onResponse(Response response);
}
