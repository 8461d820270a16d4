package request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * A network call and the callback that hears how it ended.
 */
public final class Request {

    public final Call call;

    public final Callback callback;

    public Request(Call call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    /**
     * Runs the call on the calling thread; the callback gets the response, or the I/O error that
     * ended the call.
     */
    public void execute() {
        try {
            // Blocks this thread until the response arrives; an IOException thrown by onResponse
            // also ends in onFailure.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            // Only IOException reaches the callback; other exceptions propagate to the caller.
            callback.onFailure(call, e);
        }
    }
}
