/*
 * Exercises DelegatingAdapter, which is built with different wrapped objects and int or byte
 * selectors, each pairing giving it a different behavior. Each test builds the wrapped object,
 * calls the adapter's methods for that role, and then checks the wrapped object or `delegate`. The
 * grid tests share two helpers. `grid` makes a GridLayoutManager whose children are focusable 30
 * px views. `fill` asks the provider for a single child added at the back. Some tests change
 * static flags on other classes and reset them before returning, so later tests see the default
 * again.
 */
package app.room.invalidation;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.*;
import android.widget.*;

import androidx.leanback.widget.*;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.*;

import T5.k_2;
import T5.v_2;
import okhttp3.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {
    /**
     * Robolectric's application context, used to build every view and dialog in these tests.
     */
    private final android.content.Context context = RuntimeEnvironment.getApplication();

    @Test
    public void metadataBuilderAcceptsOnlyTextKeys() {
        // The (22, byte) constructor gives the metadata-building role, and the Bundle it fills is
        // exposed as `delegate`.
        var builder = new DelegatingAdapter(22, (byte) 0);
        builder.putString("android.media.metadata.TITLE", "Song");
        builder.putString("custom", "x");
        var bundle = (Bundle) builder.delegate;
        assertEquals(List.of("Song", "x"), List.of(bundle.getString("android.media.metadata.TITLE"), bundle.getString("custom")));
        // Custom keys pass as text, but a known key that is not a text key throws instead of being
        // stored.
        assertThrows(IllegalArgumentException.class, () -> builder.putString("android.media.metadata.DURATION", "1"));
    }

    /** A grid whose children are focusable views 30 px wide. */
    private GridLayoutManager grid(int count) {
        // The lambda makes a fresh view for each position, so every child the provider creates is
        // a new 30 px wide focusable view.
        return new GridLayoutManager(new GridLayoutManager.Host(context), position -> {
            View view = new View(context);
            view.setMinimumWidth(30);
            view.setFocusableInTouchMode(true);
            return view;
        }, count);
    }

    /**
     * Passing true adds the child at the back; the created view comes back through the one-slot
     * array.
     */
    private static View fill(DelegatingAdapter provider, int index) {
        Object[] out = new Object[1];
        provider.fillChild(index, true, out, false);
        return (View) out[0];
    }

    @Test
    public void gridProviderCreatesLaysOutMeasuresAndRemovesChildren() {
        GridLayoutManager manager = grid(10);
        GridLayoutManager.Host grid = manager.a;
        // For each axis, i is the total size and j and k are the start and end padding, as the
        // start positions checked below show.
        v0_2 along = manager.Y.q, across = manager.Y.r;
        along.i = 500; along.j = 5; along.k = 20;
        across.i = 100; across.j = across.k = 10;
        // Two rows across give each row (100 - 10 - 10) / 2 = 40 px, which is the height each
        // child is measured to.
        manager.U = 2;
        var provider = new DelegatingAdapter(manager, 1);
        Object[] out = new Object[1];
        // The item count is the count given to `grid`.
        assertEquals(10, provider.getItemCount());
        // 30 along, a 40 px row across; added at the back, then at the front.
        assertEquals(30, provider.fillChild(0, true, out, false));
        View first = (View) out[0];
        assertEquals(40, first.getMeasuredHeight());
        // Passing false adds at the front, so this view becomes host child 0.
        provider.fillChild(2, false, out, false);
        assertSame(out[0], grid.getChildAt(0));
        // From the start padding, back from the end padding or from an edge; rows below the top padding.
        provider.layoutChild(first, 0, 30, 1, Integer.MIN_VALUE);
        // Start MIN_VALUE places the view at the 5 px start padding, and row 1 sits 10 + 1 * 40 =
        // 50 px from the top.
        assertEquals(List.of(5, 50), List.of(provider.getViewStart(0), first.getTop()));
        // With W.c and bit 262144 of C set, MAX_VALUE places the view from the end: 500 - 20 =
        // 480, keeping its 30 px size.
        manager.W.c = true; manager.C |= 262144;
        provider.layoutChild(first, 0, 30, 0, Integer.MAX_VALUE);
        assertEquals(List.of(480, 30), List.of(provider.getViewStart(0), provider.getViewSize(0)));
        // Both are reset so later layouts run forward again.
        manager.W.c = false; manager.C = 0;
        // A start given explicitly, here 100, is used as it stands.
        provider.layoutChild(out[0], 2, 30, 0, 100);
        assertEquals(100, provider.getViewStart(2));
        // Saved state is restored.
        var box = new CheckBox(context);
        box.setId(7);
        box.setChecked(true);
        var states = new SparseArray<android.os.Parcelable>();
        box.saveHierarchyState(states);
        box.setChecked(false);
        // The saved-state cache is keyed by the position as a string, so laying out position 3
        // restores the checked state under "3".
        manager.d0.p = new androidx.collection.LruCache<>(100);
        manager.d0.p.put("3", states);
        provider.layoutChild(box, 3, 30, 0, 0);
        assertTrue(box.isChecked());
        // Removed: recycled outside layout, scrapped during it, then reused.
        provider.focusChild(2);
        // Outside layout (C = 0), removing position 2 takes its view off the host, leaving only
        // `first`.
        assertEquals(1, grid.getChildCount());
        // C = 1 is the layout stage, so this removal goes to scrap, and fill(0) then returns that
        // very view instead of making a new one.
        manager.C = 1;
        provider.focusChild(0);
        assertEquals(0, grid.getChildCount());
        assertSame(first, fill(provider, 0));
        // A removed item's view is handed back, not added.
        View gone = new View(context);
        o_2 removed = new o_2(4);
        // The o_2 layout params with `a.removed` set mark the view as belonging to a removed item.
        removed.a.removed = true;
        gone.setLayoutParams(removed);
        // Scrap is looked up by position, so fill(4) finds this view.
        manager.B.scrap.put(4, gone);
        assertSame(gone, fill(provider, 4));
        // The view is returned but never attached to the host.
        assertNull(gone.getParent());
    }

    @Test
    public void gridProviderMovesFocusAsThePendingMoveSays() {
        GridLayoutManager manager = grid(3);
        manager.Y.r.i = 40;
        var provider = new DelegatingAdapter(manager, 1);
        // Focus starts on position 0 so the pending move has a focused child to move from.
        fill(provider, 0).requestFocus();
        // Two moves forward while creating; the last layout ends the move.
        manager.H = new p_2(manager, 2, false);
        assertTrue(fill(provider, 1).isFocused());
        View last = fill(provider, 2);
        assertEquals(2, manager.F);
        provider.layoutChild(last, 2, 30, 0, 0);
        assertNull(manager.H);
        assertTrue(last.isFocused());
        // One move back while laying out.
        manager.H = new p_2(manager, -1, true);
        provider.layoutChild(last, 2, 30, 0, 0);
        assertEquals(1, manager.F);
        assertTrue(manager.a.getChildAt(1).isFocused());
        assertNull(manager.H);
    }

    @Test
    public void gridProviderSelectsInLayoutUnlessAFastRelayoutUpdatedTheSelection() {
        GridLayoutManager manager = grid(3);
        var provider = new DelegatingAdapter(manager, 1);
        fill(provider, 0).requestFocus();
        // Layout stage (1) during a fast relayout (4): the child at the focus position is selected.
        manager.C = 1 | 4;
        // F = 1 names the focus position, so the child created for position 1 takes focus.
        manager.F = 1;
        assertTrue(fill(provider, 1).isFocused());
        // The fast relayout updated the selection (8) and dispatches it itself.
        manager.C = 1 | 8;
        // With bit 8 set the new child at F = 2 is left unfocused for the relayout to handle.
        manager.F = 2;
        assertFalse(fill(provider, 2).isFocused());
    }

    @Test
    public void openHelperFactoryOpensTheNamedDatabase() {
        // The helper has version 1, names notes.db and has empty create and upgrade hooks.
        var helper = new W1.b_2(context, "notes.db", 1) {
            public void onCreate(SQLiteDatabase db) {}
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
        // The one-argument constructor gives the factory role; h opens the database named by its
        // argument, and the returned Q1.a_2 exposes it.
        SQLiteDatabase database = ((Q1.a_2) new DelegatingAdapter(helper).h("notes.db")).database;
        assertTrue(database.isOpen() && database.getPath().endsWith("notes.db"));
    }

    @Test
    public void loaderCallbacksReportErrorsAndCompletion() {
        var callback = new D0.g_2();
        // Selector 2 wraps D0.g_2 as loader callbacks.
        var loader = new DelegatingAdapter(callback, 2);
        var error = new IOException("timeout");
        // Passing an error to i returns U0.m_2.r and records that error on callback.n.
        assertSame(U0.m_2.r, loader.i(null, 0, 0, error, 1));
        assertSame(error, callback.n.last);
        // With the static V0.c_2.c false, o reports a failure caused by a
        // ConcurrentModificationException and leaves the callback unresolved; with it true, o
        // resolves.
        V0.c_2.c = false; loader.o(null, 0, 0);
        assertTrue(callback.n.last.getCause() instanceof ConcurrentModificationException);
        assertFalse(callback.resolved);
        // The static flag is set back to false at once so other tests see its default.
        V0.c_2.c = true; loader.o(null, 0, 0); V0.c_2.c = false;
        assertTrue(callback.resolved);
    }

    @Test
    public void textVisitorSpacesBlocksAndBreaksOnce() {
        k_2 root = new k_2("div").appendChild(new v_2("Hello ")).appendChild(new k_2("b").appendChild(new v_2("big")))
            .appendChild(new v_2(" world ")).appendChild(new k_2("br")).appendChild(new v_2("next"))
            .appendChild(new k_2("p").appendChild(new v_2("  para\n"))).appendChild(new v_2("tail"))
            .appendChild(new k_2("pre").appendChild(new v_2(" a  b"))).appendChild(new T5.d("c  d"));
        // Selector 3 over a StringBuilder gives the text visitor, which appends to `delegate`.
        var visitor = new DelegatingAdapter(new StringBuilder(), 3);
        walk(root, 0, visitor);
        // Ordinary whitespace collapses to single spaces, inline b adds no gap, br and block ends
        // each give one space, and the text under pre and the last node keeps its doubled spaces.
        assertEquals("Hello big world next para tail  a  b c  d", visitor.delegate.toString());
    }

    /**
     * The walk is depth-first: j before a node's children and n after them, with depth growing by
     * one per level, so every open call has a matching close.
     */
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
        var renderer = new W0.j_2();
        // Selector 15 wraps the renderer itself.
        var rendererEvents = new DelegatingAdapter(renderer, 15);
        var failure = new W0.I_2(new IllegalStateException(), "h264");
        rendererEvents.k(failure);
        // k stores a new exception on t0 with code 7001 and the given failure as its cause.
        assertEquals(List.of(7001, failure), List.of(renderer.t0.code, renderer.t0.getCause()));
        // Ignored without a surface.
        rendererEvents.e(); rendererEvents.f();
        assertFalse(renderer.R0);
        // Once O0 holds a surface, e sets R0 and passes that surface to the first-frame listeners,
        // and f counts one dropped buffer.
        renderer.O0 = new Surface(new SurfaceTexture(0));
        List<Surface> firstFrames = new ArrayList<>();
        renderer.B0.firstFrameListeners.add(firstFrames::add);
        rendererEvents.e(); rendererEvents.f();
        assertTrue(renderer.R0);
        assertEquals(List.of(renderer.O0), firstFrames);
        assertEquals(1, renderer.droppedBuffers);

        List<Object> events = new ArrayList<>();
        var recorder = new W0.H() {
            public void k(W0.I_2 exception) { events.add(exception); }
            public void b(m0.k0_2 size) { events.add(size); }
            public void e() { events.add("first frame"); }
            public void f() { events.add("dropped"); }
        };
        List<Runnable> queued = new ArrayList<>();
        var sink = new W0.r_2();
        // One entry queues its calls for later and the other runs them at once, so the two show
        // when each event is delivered.
        sink.j.add(new W0.o_2(recorder, queued::add));
        sink.j.add(new W0.o_2(recorder, Runnable::run));
        // Selector 1 forwards every event to each entry through that entry's executor.
        var sinkEvents = new DelegatingAdapter(sink, 1);
        var size = new m0.k0_2();
        sinkEvents.k(failure); sinkEvents.b(size); sinkEvents.e(); sinkEvents.f();
        // Only the direct entry has run so far, giving four events in call order.
        assertEquals(List.of(failure, size, "first frame", "dropped"), events);
        queued.forEach(Runnable::run);
        // Running the queued calls delivers the same four again: 4 + 4 = 8.
        assertEquals(8, events.size());
    }

    @Test
    public void manifestParserReportsMalformedMarkup() throws Exception {
        var parser = new DelegatingAdapter(4, (byte) 0);
        Uri uri = Uri.parse("http://127.0.0.1/live/Manifest");
        // Mismatched tags make m throw m0.J_2 with the XmlPullParserException as its cause.
        assertTrue(assertThrows(m0.J_2.class, () -> parser.m(uri, stream("<a><b></a>"))).getCause() instanceof XmlPullParserException);
    }

    private static s0.j_2 stream(String xml) {
        return new s0.j_2(new ByteArrayInputStream(xml.getBytes()));
    }

    @Test
    public void dialogObserverPutsTheViewIntoTheDialogOnce() {
        var fragment = new androidx.fragment.app.m_2();
        fragment.view = new TextView(context);
        fragment.u0 = new Dialog(context);
        // Selector 7 wraps the fragment as an observer of lifecycle owners.
        var observer = new DelegatingAdapter(fragment, 7);
        // A null owner does nothing, so the view stays without a parent.
        observer.onChanged(null);
        assertNull(fragment.view.getParent());
        androidx.lifecycle.LifecycleOwner owner = () -> null;
        // A non-null owner makes the view the first child of the dialog's content frame.
        observer.onChanged(owner);
        assertSame(fragment.view, ((ViewGroup) fragment.u0.findViewById(android.R.id.content)).getChildAt(0));
        // A second call throws instead of adding the view again.
        assertThrows(IllegalStateException.class, () -> observer.onChanged(owner));
    }

    @Test
    public void tableVersionsGoUpForListedTables() {
        // The one-argument constructor keeps a version counter for each of 3 tables.
        var versions = new DelegatingAdapter(3);
        versions.incrementTableVersions(Set.of(0, 2, 7));
        versions.incrementTableVersions(Set.of(2));
        versions.incrementTableVersions(Set.of());
        // Table 7 is beyond the 3 counters and is skipped, table 2 was listed twice so it ends at
        // 2, table 1 was never listed, and the empty set changes nothing.
        assertArrayEquals(new int[] {1, 0, 2}, (int[]) U4.c_2.d.get((U4.c_2) versions.delegate));
    }

    @Test
    public void loadStreamFetchesFilesThroughTheLocalServer() throws Exception {
        // No test starts the server: the app starts its own when a local file is first asked for.
        String path = Files.writeString(Files.createTempFile("danmaku", ".xml"), "<i></i>").toString();
        // Selector 6 with no wrapped object gives the stream loader.
        var loader = new DelegatingAdapter(null, 6);
        // This socket never answers, so the danmaku-tagged call stays pending until loadStream
        // cancels it.
        try (var silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A pending danmaku request is cancelled.
            Call hanging = net.Http.client(config.HttpSettings.defaults)
                    .newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort()).tag("danmaku").build());
            hanging.enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {}
                public void onResponse(Call call, Response response) {}
            });
            // A local path is fetched through the app's local server, and the resulting
            // danmaku.StreamSource becomes `delegate`.
            loader.loadStream(path);
            assertEquals("<i></i>", new String(((danmaku.StreamSource) loader.delegate).stream.readAllBytes()));
            assertTrue(hanging.isCanceled());
        }
        // A load that fails only prints; the source stays.
        Object source = loader.delegate;
        int closed;
        // Binding and then closing a socket gives a port with nothing listening, so the next load
        // fails.
        try (var socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        loader.loadStream("http://127.0.0.1:" + closed + "/d.xml");
        assertSame(source, loader.delegate);
    }

    @Test
    public void fragmentRolesRunTheirPendingWork() {
        var manager = new androidx.fragment.app.FragmentManager();
        List<String> ran = new ArrayList<>();
        manager.pending.add(() -> ran.add("commit"));
        // Around w_2, selector 6 runs the manager's pending actions; around a0_2, onCancel runs
        // the completion listeners.
        new DelegatingAdapter(new androidx.fragment.app.w_2(manager), 6).executePendingTransactions();
        var operation = new androidx.fragment.app.a0_2();
        operation.completionListeners.add(() -> ran.add("done"));
        new DelegatingAdapter(operation, 6).onCancel();
        assertEquals(List.of("commit", "done"), ran);
    }
}
