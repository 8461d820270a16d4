package app.room.invalidation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.o_2;
import androidx.leanback.widget.p_2;

import com.github.catvod.Proxy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import T5.k_2;
import T5.v_2;
import W0.I_2;
import config.HttpSettings;
import danmaku.StreamSource;
import m0.k0_2;
import net.Http;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void metadataBuilderAcceptsOnlyTextKeys() {
        DelegatingAdapter builder = new DelegatingAdapter(22, (byte) 0);
        builder.putString("android.media.metadata.TITLE", "Song");
        builder.putString("custom", "x");
        assertEquals("Song", ((Bundle) builder.delegate).getString("android.media.metadata.TITLE"));
        assertEquals("x", ((Bundle) builder.delegate).getString("custom"));
        assertThrows(IllegalArgumentException.class, () -> builder.putString("android.media.metadata.DURATION", "1"));
    }

    @Test
    public void gridProviderCreatesLaysOutMeasuresAndRemovesChildren() {
        GridLayoutManager.Host grid = new GridLayoutManager.Host(context);
        GridLayoutManager manager = new GridLayoutManager(grid, position -> {
            View view = new View(context);
            view.setMinimumWidth(30);
            view.setFocusableInTouchMode(true);
            return view;
        }, 10);
        manager.Y.q.i = 500;
        manager.Y.q.j = 5;
        manager.Y.q.k = 20;
        manager.Y.r.i = 100;
        manager.Y.r.j = 10;
        manager.Y.r.k = 10;
        manager.U = 2;
        DelegatingAdapter provider = new DelegatingAdapter(manager, 1);
        Object[] out = new Object[1];
        assertEquals(10, provider.getItemCount());
        // Created, measured (30 along, a 40 px row across), added at the back, then one at the front.
        assertEquals(30, provider.fillChild(0, true, out, false));
        View first = (View) out[0];
        assertEquals(40, first.getMeasuredHeight());
        provider.fillChild(2, false, out, false);
        assertSame(out[0], grid.getChildAt(0));
        // From the start padding forward, from the end padding backward, or from a given edge; rows from the top padding.
        provider.layoutChild(first, 0, 30, 1, Integer.MIN_VALUE);
        assertEquals(5, provider.getViewStart(0));
        assertEquals(50, first.getTop());
        manager.W.c = true;
        manager.C |= 262144;
        provider.layoutChild(first, 0, 30, 0, Integer.MAX_VALUE);
        assertEquals(480, provider.getViewStart(0));
        assertEquals(30, provider.getViewSize(0));
        manager.W.c = false;
        manager.C = 0;
        provider.layoutChild(out[0], 2, 30, 0, 100);
        assertEquals(100, provider.getViewStart(2));
        // A saved state comes back as the child is laid out.
        CheckBox saved = new CheckBox(context);
        saved.setId(7);
        saved.setChecked(true);
        SparseArray<android.os.Parcelable> states = new SparseArray<>();
        saved.saveHierarchyState(states);
        manager.d0.p = new M1.j0_2();
        manager.d0.p.put("3", states);
        CheckBox restored = new CheckBox(context);
        restored.setId(7);
        provider.layoutChild(restored, 3, 30, 0, 0);
        assertTrue(restored.isChecked());
        // Removed: recycled outside layout, scrapped during it and then given back for its position.
        provider.focusChild(2);
        assertEquals(1, grid.getChildCount());
        manager.C = 1;
        provider.focusChild(0);
        assertEquals(0, grid.getChildCount());
        provider.fillChild(0, true, out, false);
        assertSame(first, out[0]);
        // A view whose item was removed is handed back but not added.
        manager.B.scrap.put(4, new View(context));
        o_2 removed = new o_2(4);
        removed.a.removed = true;
        manager.B.scrap.get(4).setLayoutParams(removed);
        provider.fillChild(4, true, out, false);
        assertEquals(-1, grid.indexOfChild((View) out[0]));
    }

    @Test
    public void gridProviderMovesFocusAsThePendingMoveSays() {
        GridLayoutManager.Host grid = new GridLayoutManager.Host(context);
        GridLayoutManager manager = new GridLayoutManager(grid, position -> {
            View view = new View(context);
            view.setFocusableInTouchMode(true);
            return view;
        }, 3);
        manager.Y.r.i = 40;
        DelegatingAdapter provider = new DelegatingAdapter(manager, 1);
        Object[] out = new Object[1];
        provider.fillChild(0, true, out, false);
        ((View) out[0]).requestFocus();
        // Two moves forward, made as the children are created; the last layout ends the move.
        manager.H = new p_2(manager, 2, false);
        provider.fillChild(1, true, out, false);
        assertTrue(((View) out[0]).isFocused());
        provider.fillChild(2, true, out, false);
        assertEquals(2, manager.F);
        provider.layoutChild(out[0], 2, 30, 0, 0);
        assertNull(manager.H);
        assertTrue(((View) out[0]).isFocused());
        // A move made as children are laid out: one back.
        manager.H = new p_2(manager, -1, true);
        provider.layoutChild(out[0], 2, 30, 0, 0);
        assertEquals(1, manager.F);
        assertTrue(grid.getChildAt(1).isFocused());
        assertNull(manager.H);
    }

    @Test
    public void openHelperFactoryOpensTheNamedDatabase() {
        W1.b_2 helper = new W1.b_2(context, "notes.db", 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SQLiteDatabase database = ((Q1.a_2) new DelegatingAdapter(helper).h("notes.db")).database;
        assertTrue(database.isOpen());
        assertTrue(database.getPath().endsWith("notes.db"));
    }

    @Test
    public void loaderCallbacksReportErrorsAndCompletion() {
        D0.g_2 callback = new D0.g_2();
        DelegatingAdapter loader = new DelegatingAdapter(callback, 2);
        IOException error = new IOException("timeout");
        assertSame(U0.m_2.r, loader.i(null, 0, 0, error, 1));
        assertSame(error, callback.n.last);
        V0.c_2.c = false;
        loader.o(null, 0, 0);
        assertTrue(callback.n.last.getCause() instanceof ConcurrentModificationException);
        assertFalse(callback.resolved);
        V0.c_2.c = true;
        loader.o(null, 0, 0);
        V0.c_2.c = false;
        assertTrue(callback.resolved);
    }

    @Test
    public void textVisitorSpacesBlocksAndBreaksOnce() {
        k_2 root = new k_2("div").appendChild(new v_2("Hello ")).appendChild(new k_2("b").appendChild(new v_2("big")))
            .appendChild(new v_2(" world ")).appendChild(new k_2("br")).appendChild(new v_2("next"))
            .appendChild(new k_2("p").appendChild(new v_2("  para\n"))).appendChild(new v_2("tail"))
            .appendChild(new k_2("pre").appendChild(new v_2(" a  b"))).appendChild(new T5.d("c  d"));
        DelegatingAdapter visitor = new DelegatingAdapter(new StringBuilder(), 3);
        walk(root, 0, visitor);
        assertEquals("Hello big world next para tail  a  b c  d", visitor.delegate.toString());
    }

    private static void walk(T5.p_2 node, int depth, DelegatingAdapter visitor) {
        visitor.j(node, depth);
        if (node instanceof k_2) {
            for (T5.p_2 child : ((k_2) node).children) {
                walk(child, depth + 1, visitor);
            }
        }
        visitor.n(node, depth);
    }

    @Test
    public void videoEventsUpdateTheRendererOrGoToEachListener() {
        W0.j_2 renderer = new W0.j_2();
        DelegatingAdapter rendererEvents = new DelegatingAdapter(renderer, 15);
        I_2 failure = new I_2(new IllegalStateException(), "h264");
        rendererEvents.k(failure);
        assertEquals(7001, renderer.t0.code);
        assertSame(failure, renderer.t0.getCause());
        rendererEvents.e();
        rendererEvents.f();
        assertFalse(renderer.R0);
        Surface surface = new Surface(new SurfaceTexture(0));
        renderer.O0 = surface;
        List<Surface> firstFrames = new ArrayList<>();
        renderer.B0.firstFrameListeners.add(firstFrames::add);
        rendererEvents.e();
        rendererEvents.f();
        assertTrue(renderer.R0);
        assertEquals(List.of(surface), firstFrames);
        assertEquals(1, renderer.droppedBuffers);

        List<Object> events = new ArrayList<>();
        W0.H recorder = new W0.H() {
            public void k(I_2 exception) {
                events.add(exception);
            }

            public void b(k0_2 size) {
                events.add(size);
            }

            public void e() {
                events.add("first frame");
            }

            public void f() {
                events.add("dropped");
            }
        };
        List<Runnable> queued = new ArrayList<>();
        W0.r_2 sink = new W0.r_2();
        sink.j.add(new W0.o_2(recorder, queued::add));
        sink.j.add(new W0.o_2(recorder, Runnable::run));
        DelegatingAdapter sinkEvents = new DelegatingAdapter(sink, 1);
        k0_2 size = new k0_2();
        sinkEvents.k(failure);
        sinkEvents.b(size);
        sinkEvents.e();
        sinkEvents.f();
        assertEquals(List.of(failure, size, "first frame", "dropped"), events);
        queued.forEach(Runnable::run);
        assertEquals(8, events.size());
    }

    @Test
    public void manifestParserReadsTheStreamAndReportsMalformedMarkup() throws Exception {
        DelegatingAdapter parser = new DelegatingAdapter(4, (byte) 0);
        Uri uri = Uri.parse("http://127.0.0.1/live/Manifest");
        String xml = "<SmoothStreamingMedia Duration=\"100\"><StreamIndex Type=\"video\"/><StreamIndex Type=\"audio\"/></SmoothStreamingMedia>";
        P0.c_2 manifest = (P0.c_2) parser.m(uri, new s0.j_2(new ByteArrayInputStream(xml.getBytes())));
        assertEquals(uri.toString(), manifest.uri);
        assertEquals("100", manifest.attributes.get("Duration"));
        assertEquals("audio", manifest.streams.get(1).get("Type"));
        m0.J_2 e = assertThrows(m0.J_2.class, () -> parser.m(uri, new s0.j_2(new ByteArrayInputStream("<a><b></a>".getBytes()))));
        assertTrue(e.getCause() instanceof XmlPullParserException);
    }

    @Test
    public void dialogObserverPutsTheViewIntoTheDialogOnce() {
        androidx.fragment.app.m_2 fragment = new androidx.fragment.app.m_2();
        fragment.view = new TextView(context);
        fragment.u0 = new Dialog(context);
        DelegatingAdapter observer = new DelegatingAdapter(fragment, 7);
        observer.p(null);
        assertNull(fragment.view.getParent());
        androidx.lifecycle.s_2 owner = new androidx.lifecycle.s_2() {
        };
        observer.p(owner);
        assertSame(fragment.view, ((ViewGroup) fragment.u0.findViewById(android.R.id.content)).getChildAt(0));
        assertThrows(IllegalStateException.class, () -> observer.p(owner));
    }

    @Test
    public void tableVersionsGoUpForListedTables() {
        DelegatingAdapter versions = new DelegatingAdapter(3);
        versions.incrementTableVersions(Set.of(0, 2, 7));
        versions.incrementTableVersions(Set.of(2));
        versions.incrementTableVersions(Set.of());
        assertArrayEquals(new int[] {1, 0, 2}, (int[]) U4.c_2.d.get((U4.c_2) versions.delegate));
    }

    @Test
    public void loadStreamFetchesFilesThroughTheLocalServer() throws Exception {
        File file = File.createTempFile("danmaku", ".xml");
        Files.writeString(file.toPath(), "<i></i>");
        LocalServer server = new LocalServer(0);
        server.start();
        Proxy.set(server.getListeningPort());
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // An earlier danmaku request still waiting for its answer is cancelled by the next load.
            CompletableFuture<IOException> earlier = new CompletableFuture<>();
            Request hanging = new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").tag("danmaku").build();
            Http.client(HttpSettings.defaults).newCall(hanging).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    earlier.complete(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                }
            });
            DelegatingAdapter loader = new DelegatingAdapter(null, 6);
            loader.loadStream(file.getAbsolutePath());
            assertEquals("<i></i>", new String(((StreamSource) loader.delegate).stream.readAllBytes()));
            assertNotNull(earlier.get(5, TimeUnit.SECONDS));
            // A failed load only prints; the earlier source stays.
            Object source = loader.delegate;
            int closedPort;
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                closedPort = closed.getLocalPort();
            }
            loader.loadStream("http://127.0.0.1:" + closedPort + "/none.xml");
            assertSame(source, loader.delegate);
        } finally {
            server.stop();
            file.delete();
        }
    }

    @Test
    public void otherRolesUseTheDelegatesTheConstructorsBuild() {
        FragmentManager manager = new FragmentManager();
        List<String> ran = new ArrayList<>();
        manager.pending.add(() -> ran.add("commit"));
        new DelegatingAdapter(new androidx.fragment.app.w_2(manager), 6).executePendingTransactions();
        androidx.fragment.app.a0_2 operation = new androidx.fragment.app.a0_2();
        operation.completionListeners.add(() -> ran.add("done"));
        DelegatingAdapter cancelListener = new DelegatingAdapter(operation, 6);
        cancelListener.c();
        cancelListener.c();
        assertEquals(List.of("commit", "done"), ran);
        ProgressBar bar = new ProgressBar(context);
        assertSame(bar, new DelegatingAdapter(bar, 7).getRoot());

        assertTrue(new DelegatingAdapter(4, (byte) 0).delegate instanceof XmlPullParserFactory);
        assertEquals(8, ((s2.v_2) new DelegatingAdapter(9, (byte) 0).delegate).data.length);
        assertTrue(new DelegatingAdapter(12, (byte) 0).delegate instanceof java.util.concurrent.CopyOnWriteArrayList);
        AccessibilityNodeProvider nodes = (AccessibilityNodeProvider) new DelegatingAdapter(1, (byte) 0).delegate;
        assertNull(nodes.createAccessibilityNodeInfo(0));
        assertFalse(nodes.performAction(0, 16, null));
        FrameLayout frame = new FrameLayout(context);
        assertSame(frame.getOverlay(), new DelegatingAdapter(frame).delegate);
        TextView text = new TextView(context);
        assertSame(text, ((Y.g_2) new DelegatingAdapter(text).delegate).textView);
        EditText edit = new EditText(context);
        assertSame(edit, ((N1.m_2) new DelegatingAdapter(edit).delegate).editText);
        Uri content = Uri.parse("content://media/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        assertEquals(content, ((S.f_2) new DelegatingAdapter(content, description, null).delegate).info.getContentUri());
    }
}
