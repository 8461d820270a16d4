package net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import config.HttpSettings;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import web.CookieHolder;

/**
 * The app's OkHttp clients. All are built from one base client, so they share its connection
 * pool, its dispatcher and its cookie jar (the WebView's cookie store), and cancelling by tag
 * reaches the calls of every client.
 */
public final class Http {

    /**
     * Built once; every newBuilder copy shares its connection pool, dispatcher and cookie jar.
     */
    private static final OkHttpClient base = new OkHttpClient.Builder().cookieJar(CookieHolder.shared).build();
    private static final Map<HttpSettings, OkHttpClient> clients = new ConcurrentHashMap<>();

    /**
     * The client for these settings, built the first time they are asked for.
     */
    public static OkHttpClient client(HttpSettings settings) {
        // Built at most once for equal settings, so HttpSettings needs matching equals and
        // hashCode; timeoutMillis 15000 gives 15 s each to connect, read and write.
        return clients.computeIfAbsent(settings, s -> base.newBuilder()
                .connectTimeout(s.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(s.timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(s.timeoutMillis, TimeUnit.MILLISECONDS)
                .build());
    }

    /**
     * Cancels the queued and running calls whose request carries this tag.
     */
    public static void cancel(Object tag) {
        // The shared dispatcher holds the calls of every derived client, so these two loops reach
        // them all.
        for (Call call : base.dispatcher().queuedCalls()) {
            // A null tag throws NullPointerException; requests with no tag never match.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : base.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
