/*
 * Robolectric tests of WebHelper, built each time around a different object and driven through the
 * calls that object supports. The objects are a cookie jar over the WebView cookie manager, a
 * script resolver with memory and file fallbacks, an executor that runs requests and reports to a
 * response sink, a stream writer that borrows pooled buffers, and a coordinator layout's inset
 * handling. Real HTTP comes from NanoHTTPD servers bound to loopback, and a port freed right after
 * binding gives a connection failure. The last test checks that the app's own HTTP client keeps a
 * cookie from one response and sends it with the next request.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.CookieManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.support.AppUtils;
import codec.ImageSource;
import fi.iki.elonen.NanoHTTPD;
import insets.InsetsListener;
import insets.WindowInsetsWrapper;
import layout.ChildLayoutParams;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import pool.BufferPool;
import request.Request;
import sink.ResponseSink;
import web.CookieHolder;
import web.UrlFetcher;
import work.TaskHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies working Android classes on the JVM, such as CookieManager, views and the
 * app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHelperTest {

    /** A server on loopback answering every path with the given body. */
    private static NanoHTTPD serve(String body) throws IOException {
        // Port 0 lets the system choose a free port; callers read it back with getListeningPort.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // The path is ignored, so any URL on this server gets the same fixed-length body.
                return newFixedLengthResponse(body);
            }
        };
        // The server is started before it is returned, so callers can connect at once; they must
        // stop it themselves.
        server.start();
        return server;
    }

    /** A loopback port nothing listens on. */
    private static int closedPort() throws IOException {
        // Try-with-resources closes the socket again, leaving a free port on which connections are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void cookies() {
        // The shared holder's target is the CookieManager it was built with, so the test can check
        // that manager directly.
        CookieManager manager = (CookieManager) CookieHolder.shared.target;
        // One Cookie header string holding two pairs is stored for the site; loadForRequest then
        // returns them as two OkHttp cookies, a before b.
        WebHelper.storeCookies("http://site.test/", "a=1; b=2");
        WebHelper jar = new WebHelper(manager);
        List<Cookie> cookies = jar.loadForRequest(HttpUrl.get("http://site.test/x"));
        assertEquals("a=1 b=2", cookies.get(0).name() + "=" + cookies.get(0).value() + " " + cookies.get(1).name() + "=" + cookies.get(1).value());

        HttpUrl other = HttpUrl.get("http://other.test/");
        // saveFromResponse writes through to the manager, which then reports c=3 for that host.
        jar.saveFromResponse(other, Arrays.asList(Cookie.parse(other, "c=3")));
        assertEquals("c=3", manager.getCookie("http://other.test/"));
        HttpUrl loopback = HttpUrl.get("http://127.0.0.1/");
        jar.saveFromResponse(loopback, Arrays.asList(Cookie.parse(loopback, "d=4")));
        assertEquals(null, manager.getCookie("http://127.0.0.1/"));
        WebHelper.storeCookies("http://127.0.0.1/", "d=4");
        assertTrue(jar.loadForRequest(loopback).isEmpty());
        // A helper with no manager loads an empty list rather than throwing.
        assertTrue(new WebHelper((Object) null).loadForRequest(other).isEmpty());
    }

    @Test
    public void scriptCache() throws Exception {
        NanoHTTPD server = serve("var a = 1;");
        String url = "http://127.0.0.1:" + server.getListeningPort() + "/a.js";
        // The first lookup fetches the body over HTTP.
        assertEquals("var a = 1;", SharedHolder.shared.resolveUrl(url));
        server.stop();
        // The server is stopped and no a.js has been written to the script folder, so this answer
        // can only come from what the helper kept in memory.
        assertEquals("var a = 1;", SharedHolder.shared.resolveUrl(url));
        assertFalse(AppUtils.getJsFile("a.js").exists());

        // A file already in the script folder answers when the fetch fails on a closed port.
        AppUtils.writeBytesToFile(AppUtils.getJsFile("b.js"), "var b;".getBytes(StandardCharsets.UTF_8));
        assertEquals("var b;", SharedHolder.shared.resolveUrl("http://127.0.0.1:" + closedPort() + "/b.js"));
        // No file and a failed fetch give the empty string, not null.
        assertEquals("", SharedHolder.shared.resolveUrl("http://127.0.0.1:" + closedPort() + "/c.js"));

        String about = AppUtils.readStreamText(RuntimeEnvironment.getApplication().getAssets().open("js/lib/about.js"));
        assertEquals(about, SharedHolder.shared.resolveUrl("assets://js/lib/about.js"));
        assertEquals(about, SharedHolder.shared.resolveUrl("lib/about.js"));
        ((Map) SharedHolder.shared.target).put("lib/kept.js", "kept");
        // A value put into the target map is returned for its key without any fetch or file
        // lookup.
        assertEquals("kept", SharedHolder.shared.resolveUrl("lib/kept.js"));
        // An unsupported scheme gives null, unlike a failed HTTP fetch, which gives the empty
        // string.
        assertEquals(null, SharedHolder.shared.resolveUrl("ftp://x/y.js"));
    }

    @Test
    public void workAndCallbacks() throws Exception {
        List<Object> results = new ArrayList<>();
        // The latch counts down once per callback, success or failure, so the wait below covers
        // both requests.
        CountDownLatch done = new CountDownLatch(2);
        // This WebHelper wraps the sink and is the callback that each Request reports to.
        WebHelper callback = new WebHelper(new ResponseSink() {
            public void onFailure(IOException e) {
                results.add(e);
                done.countDown();
            }

            public void onResponse(Response response) {
                results.add(response.code());
                done.countDown();
            }
        });
        NanoHTTPD server = serve("ok");
        OkHttpClient client = new OkHttpClient();
        // A single-thread executor runs the requests one after another in dispatch order, which is
        // what lets the results be checked by index.
        WebHelper host = new WebHelper(new TaskHost(Executors.newSingleThreadExecutor()));
        // The first port has the server behind it; nothing listens on the second.
        for (int port : new int[] {server.getListeningPort(), closedPort()}) {
            host.dispatch(new Request(client.newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + port + "/").build()), callback));
        }
        // The wait is bounded, so a lost callback fails the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        server.stop();
        assertEquals(200, results.get(0));
        // The refused connection reaches onFailure as an IOException rather than escaping the
        // executor.
        assertTrue(results.get(1) instanceof IOException);

        BufferPool pool = new BufferPool();
        // The helper takes its copy buffer from this pool.
        WebHelper encoder = new WebHelper(pool);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stream.bin");
        // A readable stream is copied to the file byte for byte, and the call reports true.
        assertTrue(encoder.writeStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), file, new ImageSource()));
        assertArrayEquals(new byte[] {1, 2, 3}, java.nio.file.Files.readAllBytes(file.toPath()));
        InputStream broken = new InputStream() {
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        // A stream whose read throws makes writeStream return false instead of throwing.
        assertFalse(encoder.writeStream(broken, file, new ImageSource()));
        // After two writes the pool holds one 65536-byte array, not two: the buffer goes back
        // after the failed write as it did after the good one, and the second write reused the
        // first write's array.
        assertEquals(1, pool.arrays.size());
        assertEquals(65536, ((byte[]) pool.arrays.get(0)).length);
    }

    @Test
    public void coordinatorInsets() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        // A fits-system-windows child added without layout params gets the coordinator's own.
        View child = new View(RuntimeEnvironment.getApplication());
        child.setFitsSystemWindows(true);
        layout.addView(child);
        // The helper applies insets on the layout's behalf.
        WebHelper helper = new WebHelper(layout);
        // These insets have only a 40-pixel top side, as a status bar would leave.
        WindowInsetsWrapper top = new WindowInsetsWrapper(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 40, 0, 0)).build());
        // Nothing here consumes the insets, so the same wrapper object comes back.
        assertSame(top, helper.onApplyWindowInsets(layout, top));
        assertSame(top, layout.mLastInsets);
        // A non-zero top inset turns on the status bar background, and the layout then has to
        // draw, so willNotDraw is cleared.
        assertTrue(layout.mDrawStatusBarBackground);
        assertFalse(layout.willNotDraw());

        WindowInsetsWrapper none = new WindowInsetsWrapper(new WindowInsets.Builder().build());
        // Empty insets turn the background off and let the layout skip drawing again.
        helper.onApplyWindowInsets(layout, none);
        assertFalse(layout.mDrawStatusBarBackground);
        assertTrue(layout.willNotDraw());
        // A second, separately built empty set leaves mLastInsets as the earlier object, so insets
        // that match are not stored again.
        helper.onApplyWindowInsets(layout, new WindowInsetsWrapper(new WindowInsets.Builder().build()));
        assertSame(none, layout.mLastInsets);

        // A fitting child's behavior is handed the insets; what it consumes reaches no later child.
        View second = new View(RuntimeEnvironment.getApplication());
        second.setFitsSystemWindows(true);
        layout.addView(second);
        List<View> heard = new ArrayList<>();
        WindowInsetsWrapper consumed = new WindowInsetsWrapper(WindowInsets.CONSUMED);
        // The behavior records which view it was called for and returns fully consumed insets.
        InsetsListener behavior = (view, insets) -> {
            heard.add(view);
            return consumed;
        };
        ((ChildLayoutParams) child.getLayoutParams()).behavior = behavior;
        ((ChildLayoutParams) second.getLayoutParams()).behavior = behavior;
        // The layout returns the consumed wrapper that the first child's behavior gave back.
        assertSame(consumed, helper.onApplyWindowInsets(layout, top));
        // Only the first child is heard; once the insets are consumed, the second child's behavior
        // is never called.
        assertEquals(List.of(child), heard);
    }

    @Test
    public void appClientsKeepAndSendCookies() throws Exception {
        // Served from this machine under "localhost", since 127.0.0.1's cookies are never kept.
        List<String> sent = new ArrayList<>();
        NanoHTTPD server = new NanoHTTPD("localhost", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // A request without a cookie header is recorded as the string "null" through
                // String.valueOf.
                sent.add(String.valueOf(session.getHeaders().get("cookie")));
                Response response = newFixedLengthResponse("ok");
                // Every response asks the client to keep id=7.
                response.addHeader("Set-Cookie", "id=7");
                return response;
            }
        };
        server.start();
        String url = "http://localhost:" + server.getListeningPort() + "/";
        // The finally block stops the server even when a fetch throws.
        try {
            // Two fetches run in a row with the app's default client.
            UrlFetcher.fetch(url);
            UrlFetcher.fetch(url);
        } finally {
            server.stop();
        }
        // The first request carries no cookie and the second sends the one that the first response
        // set, so the default client keeps cookies and returns them.
        assertEquals(Arrays.asList("null", "id=7"), sent);
    }
}
