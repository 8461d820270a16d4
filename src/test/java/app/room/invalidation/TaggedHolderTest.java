/*
 * Tests TaggedHolder, a holder whose constructor overload decides its role. Its roles here include
 * a file lock, an insets listener, a queue with a bounded wait, an object pool, event posting, a
 * local file server, track lookup, a block counter, emoji span collection, fragment lifecycle
 * dispatch, an HTML visitor, extractor lookup, a media controller and edit text setup. Many tests
 * read `first` or `second` to see the state that role keeps. The server test binds real loopback
 * ports in 9978-9998 and resets the shared Proxy URL in a finally block so the app's own server
 * keeps working.
 */
package app.room.invalidation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.*;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.fongmi.android.tv.ui.custom.CustomTypeView;
import com.github.catvod.Proxy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.atomic.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    /**
     * Robolectric's application context, used to build the views in these tests.
     */
    private final android.content.Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lockHoldsTheLockFileOnceAndReportsFailure() throws Exception {
        // The directories a/b do not exist yet; locking creates them along with the path plus
        // ".lck".
        String path = Files.createTempDirectory("lock") + "/a/b/data";
        TaggedHolder lock = new TaggedHolder(path), other = new TaggedHolder(path);
        lock.lock();
        Object channel = lock.second;
        assertTrue(new File(path + ".lck").isFile());
        // Locking again on the same holder keeps the channel it already has.
        lock.lock();
        assertSame(channel, lock.second);
        // A second holder on the same path fails with that message and keeps no channel.
        assertEquals("Unable to lock file: '" + path + ".lck'.", assertThrows(IllegalStateException.class, other::lock).getMessage());
        assertNull(other.second);
    }

    @Test
    public void insetsPadAndMarginTheSheetAsFlagged() {
        var behavior = new BottomSheetBehavior();
        behavior.o = behavior.p = behavior.q = behavior.s = behavior.u = true;
        behavior.peekHeight = 100;
        // O3.n_2 gives the base paddings 16, 8 and 5 that the insets are added to, instead of the
        // view's own padding.
        var listener = new TaggedHolder(new E3.b_2(behavior, true), new O3.n_2(16, 8, 5), 0, true);
        var insets = new N.z0_2(new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(24, 30, 12, 40))
                .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 50)).build());
        View ltr = new View(context), rtl = new View(context) { public int getLayoutDirection() { return LAYOUT_DIRECTION_RTL; } };
        ltr.setPadding(1, 2, 3, 4);
        for (View view : List.of(ltr, rtl)) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
            // The listener returns the insets it was given.
            assertSame(insets, listener.B(view, insets));
        }
        var margins = (ViewGroup.MarginLayoutParams) ltr.getLayoutParams();
        // Left is 16 + 24 = 40, right is 8 + 12 = 20 and bottom is 5 + 40 = 45, while top keeps
        // the view's 2; the margins become 24, 30 and 0.
        assertEquals(List.of(40, 2, 20, 45, 24, 30, 0), List.of(ltr.getPaddingLeft(), ltr.getPaddingTop(), ltr.getPaddingRight(),
                ltr.getPaddingBottom(), margins.leftMargin, margins.topMargin, margins.rightMargin));
        // w takes the 30 top inset, v the 40 bottom inset and m the 50 gesture inset, and the
        // effective peek height is 100 + 40.
        assertEquals(List.of(30, 40, 50, 140), List.of(behavior.w, behavior.v, behavior.m, behavior.effectivePeekHeight));
        // In right-to-left layout the 16 and 8 swap sides: left is 8 + 24 and right is 16 + 12.
        assertEquals(List.of(8 + 24, 16 + 12), List.of(rtl.getPaddingLeft(), rtl.getPaddingRight()));
    }

    @Test
    public void queueIsFifoAndWaitsAtMostASecond() throws Exception {
        TaggedHolder queue = new TaggedHolder(0);
        N5.h a = new N5.h(), b = new N5.h();
        // Items come back in the order they went in, and `second` is null again once the queue is
        // empty.
        queue.enqueue(a); queue.enqueue(b);
        assertEquals(List.of(a, b), List.of(queue.poll(), queue.poll()));
        assertNull(queue.second);
        long start = System.currentTimeMillis();
        // pollWaiting on an empty queue returns null after about a second; the 900-3000 ms window
        // allows for timer slack.
        assertNull(queue.pollWaiting());
        long waited = System.currentTimeMillis() - start;
        assertTrue(waited >= 900 && waited < 3000);
        // Setting `first` by hand while `second` stays null makes enqueue throw.
        queue.first = new N5.h();
        assertThrows(IllegalStateException.class, () -> queue.enqueue(a));
    }

    @Test
    public void resetTimingsSetsTheBudgetsAndRunsTheCallback() {
        var timing = new a5.s_2();
        var ran = new AtomicBoolean();
        new TaggedHolder((B5.f_2) () -> ran.set(true), timing, 0, true).resetTimings();
        // resetTimings writes 40, 100 and 16 into q, r and s, then runs the callback.
        assertEquals(List.of(40L, 100L, 16L), List.of(timing.q, timing.r, timing.s));
        assertTrue(ran.get());
    }

    @Test
    public void poolReusesBeforeSupplyingAndKeepsTwelve() {
        // The supplier counts up from 1, so its values show when the pool makes a new object.
        var pool = new TaggedHolder((java.util.function.Supplier) new AtomicInteger()::incrementAndGet);
        assertEquals(1, pool.borrow());
        // A released item is handed out before the supplier is asked again.
        pool.release("kept");
        assertEquals("kept", pool.borrow());
        // Releasing 13 items into the empty pool keeps only 12, which `stack()` exposes.
        java.util.stream.IntStream.range(0, 13).forEach(pool::release);
        assertEquals(12, pool.stack().size());
    }

    @Test
    public void eventsAndMessagesReachTheirReceivers() throws Exception {
        List<Object> got = new ArrayList<>();
        var listener = new W0.G_2() {
            public void onTimedEvent(Object event, long elapsedRealtimeMs) { got.add(event); }
            public void onVideoSizeChanged(m0.k0_2 size) { got.add(size); }
            public void onDisabled(A0.j_2 counters) { got.add(counters); }
        };
        // Each handled message is copied because the looper recycles the original after dispatch.
        var handler = new Handler(Looper.getMainLooper(), message -> got.add(Message.obtain(message)));
        var size = new m0.k0_2();
        var counters = new A0.j_2();
        // Without a listener nothing is posted.
        for (TaggedHolder events : List.of(new TaggedHolder(handler, listener), new TaggedHolder(handler, null))) {
            events.postTimedEvent("frame"); events.postEvent(size); events.postAfterSync(counters);
        }
        var data = new Bundle();
        data.putString("key", "value");
        var replyTo = new Messenger(handler);
        new TaggedHolder(new Messenger(handler), null, 0, true).sendMessage(7, data, replyTo);
        // Nothing arrives until the main looper runs.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Dispatch keeps posting order, so the message sent after the three posts is fourth.
        var message = (Message) got.remove(3);
        assertEquals(List.of("frame", size, counters), got);
        // sendMessage puts its code in `what`, sets arg1 to 1, and carries the bundle and the
        // reply Messenger.
        assertEquals(List.of(7, 1, "value", replyTo), List.of(message.what, message.arg1, message.getData().getString("key"), message.replyTo));
    }

    /** Sockets on up to count free ports of the server's range 9978-9998, lowest first. */
    private static List<ServerSocket> takeFreePorts(int count) {
        List<ServerSocket> taken = new ArrayList<>();
        for (int port = 9978; port <= 9998 && taken.size() < count; port++) {
            // A bind failure means the port is taken, so it is skipped.
            try {
                taken.add(new ServerSocket(port, 1, InetAddress.getLoopbackAddress()));
            } catch (IOException inUse) {
            }
        }
        return taken;
    }

    @Test
    public void localServerTakesTheFirstFreePortAndServesFiles() throws Exception {
        Path file = Files.writeString(Files.createTempFile("danmaku", ".xml"), "<i/>");
        // Kept so the finally block can point Proxy back at the app's port.
        String appUrl = Proxy.getUrl();
        TaggedHolder server = new TaggedHolder(0);
        // Holding the lowest free port makes startServer take the next one, first + 1.
        ServerSocket first = takeFreePorts(1).get(0);
        server.startServer();
        // The port is freed only after the server has chosen its own.
        first.close();
        var httpd = (fi.iki.elonen.NanoHTTPD) server.second;
        try {
            assertEquals("http://127.0.0.1:" + (first.getLocalPort() + 1), Proxy.getUrl());
            // Starting again keeps the running instance.
            server.startServer();
            assertSame(httpd, server.second);
            // "/file" followed by the absolute path serves that file; a missing file makes
            // openStream throw FileNotFoundException.
            String url = Proxy.getUrl() + "/file" + file;
            assertEquals("<i/>", new String(new URL(url).openStream().readAllBytes()));
            assertThrows(FileNotFoundException.class, () -> new URL(url + ".missing").openStream());
        } finally {
            httpd.stop();
            // The app's own server, if one runs, keeps its URL.
            Proxy.set(Integer.parseInt(appUrl.substring(appUrl.lastIndexOf(':') + 1)));
        }
        // With every port taken, no server is kept.
        List<ServerSocket> taken = takeFreePorts(21);
        server = new TaggedHolder(0);
        server.startServer();
        for (ServerSocket socket : taken) {
            socket.close();
        }
        assertNull(server.second);
    }

    @Test
    public void trackForPicksTheMatchingOutputElseADummy() {
        var audio = new Q0.d0_2();
        // The outputs are paired with types 2 and 1.
        var tracks = new TaggedHolder(new Q0.d0_2[] {new Q0.d0_2(), audio}, new int[] {2, 1}, 0);
        assertSame(audio, tracks.trackFor(1));
        // An unmatched type logs a message and gets a fresh Y0.m_2 on each call.
        Y0.G_2 dummy = tracks.trackFor(5);
        assertTrue(dummy instanceof Y0.m_2);
        assertNotSame(dummy, tracks.trackFor(5));
        assertEquals("Unmatched track of type: 5", ShadowLog.getLogsForTag("BaseMediaChunkOutput").get(0).msg);
    }

    @Test
    public void blockCounterRejectsUnbalancedUnblock() {
        var block = new TaggedHolder(new BlockOwner() {});
        // Each unblock must follow a successful tryBlock; a second unblock throws.
        assertTrue(block.tryBlock());
        block.unblock();
        assertThrows(IllegalStateException.class, block::unblock);
        ((AtomicBoolean) block.second).set(true);
        assertFalse(block.tryBlock());
    }

    @Test
    public void emojiSpansGoOnALazyCopy() {
        var emoji = new androidx.emoji2.text.t_2();
        var spans = new TaggedHolder(null, new N.v_2() {}, 26, true);
        // With emoji.c = 4, b returns true but makes no copy, so a() stays null.
        emoji.c = 4;
        assertTrue(spans.b("ab", 0, 1, emoji));
        assertNull(spans.a());
        // With c = 0 each b call adds a span to a copy of the text that is made on first use; both
        // spans land on that one copy.
        emoji.c = 0;
        assertTrue(spans.b("ab", 0, 1, emoji) && spans.b("ab", 1, 2, emoji));
        var text = ((androidx.emoji2.text.A_2) spans.a()).text;
        assertEquals("ab", text.toString());
        assertEquals(2, text.getSpans(0, 2, androidx.emoji2.text.u_2.class).length);
    }

    @Test
    public void cancelEndsTheAnimator() {
        var animator = android.animation.ValueAnimator.ofFloat(0, 1).setDuration(1000);
        animator.start();
        // onCancel ends the animator, which jumps it to its final value 1.
        new TaggedHolder(animator, new androidx.fragment.app.a0_2(), 0, true).onCancel();
        assertEquals(1f, animator.getAnimatedValue());
    }

    @Test
    public void lifecycleEventsGoToTheParentManagerFirst() {
        List<String> calls = new ArrayList<>();
        FragmentManager parentManager = new FragmentManager(), manager = new FragmentManager();
        Fragment parent = new Fragment(), f = new Fragment();
        // The parent fragment has parentManager as its manager and is manager's parent, and both
        // managers share one host.
        parent.manager = parentManager; manager.w = parent;
        parentManager.u = manager.u = new FragmentHostCallback(Robolectric.buildActivity(g.j_2.class).get());
        register(parentManager, "parent", calls);
        register(manager, "child", calls);
        var state = new Bundle();
        // manager.m dispatches each event to the parent manager's callbacks before its own.
        TaggedHolder d = manager.m;
        d.dispatchPreAttached(f, false); d.dispatchAttached(f, false);
        d.dispatchPreCreated(f, state, false); d.dispatchCreated(f, state, false);
        d.dispatchActivityCreated(f, state, false); d.dispatchViewCreated(f, new View(context), state, false);
        d.dispatchStarted(f, false); d.dispatchResumed(f, false); d.dispatchPaused(f, false); d.dispatchStopped(f, false);
        d.dispatchSaveInstanceState(f, state, false); d.dispatchViewDestroyed(f, true);
        d.dispatchDestroyed(f, false); d.dispatchDetached(f, false);
        List<String> expected = new ArrayList<>();
        for (String event : "PreAttached Attached PreCreated Created ActivityCreated ViewCreated Started Resumed Paused Stopped SaveInstanceState ViewDestroyed Destroyed Detached".split(" ")) {
            expected.add("parent onFragment" + event);
            expected.add("child onFragment" + event);
        }
        assertEquals(expected, calls);
    }

    /** Callbacks that record each event, checking it names the manager and, on attach, the host. */
    private static void register(FragmentManager manager, String name, List<String> calls) {
        // A dynamic proxy implements every FragmentLifecycleCallbacks method at once, so each
        // dispatch is recorded by method name.
        var type = FragmentManager.FragmentLifecycleCallbacks.class;
        ((List) manager.m.first).add(new androidx.fragment.app.B_2(type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] {type}, (proxy, method, args) -> {
                    assertSame(manager, args[0]);
                    // For the attach callbacks the third argument must be the host's n.
                    assertTrue(!method.getName().endsWith("Attached") || args[2] == manager.u.n);
                    calls.add(name + " " + method.getName());
                    return null;
                }))));
    }

    @Test
    public void visitorWritesOpeningAndClosingOutput() {
        var out = new StringBuilder();
        // j writes a node's opening through F, and n writes its closing through G.
        var html = new TaggedHolder(out, new T5.g_2(), 0, true);
        T5.p_2 bold = node("b", false), text = node("#text", false);
        html.j(bold, 0); html.j(text, 1); html.n(text, 1); html.n(bold, 0);
        // The #text node's close writes nothing, so only b gets a closing tag.
        assertEquals("<b><#text></b>", out.toString());
        // An IOException during closing comes out wrapped in A0.V_2.
        assertTrue(assertThrows(A0.V_2.class, () -> html.n(node("i", true), 0)).getCause() instanceof IOException);
    }

    private static T5.p_2 node(String name, boolean failing) {
        return new T5.p_2() {
            public String C() { return name; }
            public void F(Appendable out, int depth, T5.g_2 settings) throws IOException { out.append("<" + name + ">"); }
            public void G(Appendable out, int depth, T5.g_2 settings) throws IOException {
                if (failing) throw new IOException("closed");
                out.append("</" + name + ">");
            }
        };
    }

    public record FakeExtractor(int flags) implements Y0.n_2 {
    }

    @Test
    public void extractorLookupRemembersAMissingClass() {
        var missing = new TaggedHolder(new O0.b_2("no.such.Extractor"));
        // A missing class makes createExtractor return null and sets the flag in `second`, and
        // later calls return null too.
        assertNull(missing.createExtractor());
        assertTrue(((AtomicBoolean) missing.second).get());
        assertNull(missing.createExtractor());
        // With an int constructor parameter listed, the argument 7 reaches the instance as its
        // flags.
        assertEquals(7, ((FakeExtractor) new TaggedHolder(new O0.b_2(FakeExtractor.class.getName(), int.class)).createExtractor(7)).flags());
        var wrong = new TaggedHolder(new O0.b_2(String.class.getName()));
        // Using String fails with that message and leaves the flag false.
        assertEquals("Error instantiating extension", assertThrows(RuntimeException.class, wrong::createExtractor).getMessage());
        assertFalse(((AtomicBoolean) wrong.second).get());
    }

    @Test
    public void mediaControllerCopiesTheSessionMetadata() {
        var activity = Robolectric.buildActivity(Activity.class).get();
        // A null token is rejected.
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(activity, null));
        var controller = new TaggedHolder(activity, new MediaSessionCompat.Token(new MediaSession(context, "test").getSessionToken()));
        assertTrue(controller.first instanceof android.support.v4.media.session.g_2);
        // Without session metadata, getMetadata returns null.
        assertNull(controller.getMetadata());
        var metadata = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build();
        // The metadata is set through the shadow of the platform controller held in `a`.
        shadowOf(((android.support.v4.media.session.f_2) controller.first).a).setMetadata(metadata);
        var copy = controller.getMetadata();
        assertEquals("Song", copy.bundle.getString(MediaMetadata.METADATA_KEY_TITLE));
        // The copy has the title in its bundle and keeps the platform object in n.
        assertSame(metadata, copy.n);
    }

    @Test
    public void editTextGetsTheWatcherAndTheSharedFactory() throws Exception {
        var edit = new EditText(context);
        // Setup adds the watcher kept in `second` to the edit text's listeners and gives it the
        // shared Y.a_2.b factory.
        var setup = new TaggedHolder(edit);
        Y.a_2 factory = Y.a_2.b;
        assertNotNull(factory);
        // A second setup reuses the factory that already exists.
        new TaggedHolder(new EditText(context));
        assertSame(factory, Y.a_2.b);
        assertSame(factory, field(edit, "mEditableFactory"));
        assertTrue(((List<?>) field(edit, "mListeners")).contains(setup.second));
    }

    /**
     * Reads a private TextView field through reflection, because these fields have no public
     * getter.
     */
    private static Object field(TextView view, String name) throws Exception {
        var field = TextView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }
}
