package config;

/**
 * How the app's HTTP client behaves. net.Http builds and keeps one client per settings object,
 * so settings are shared constants rather than made per request.
 */
public class HttpSettings {

    /**
     * The settings ordinary requests use.
     */
    public static final HttpSettings defaults = new HttpSettings(15000);

    /**
     * Time allowed to connect, and then between reads and writes, in milliseconds.
     */
    public final int timeoutMillis;

    public HttpSettings(int timeoutMillis) {
        // With defaults, 15000 means 15 seconds to connect and again between reads or writes.
        this.timeoutMillis = timeoutMillis;
    }
}
