package com.github.catvod;

/**
 * Remembers the port the local server listens on, so local files can be handed out as URLs on
 * it. The port stays 0 until a server has started.
 */
public class Proxy {

    private static int port;

    public static void set(int port) {
        Proxy.port = port;
    }

    /**
     * The server's base URL, e.g. "http://127.0.0.1:9978".
     */
    public static String getUrl() {
        return "http://127.0.0.1:" + port;
    }
}
