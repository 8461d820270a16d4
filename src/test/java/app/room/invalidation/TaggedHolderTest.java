package app.room.invalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.A_2;
import androidx.emoji2.text.t_2;
import androidx.emoji2.text.u_2;
import androidx.fragment.app.B_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.fongmi.android.tv.ui.custom.CustomTypeView;
import com.github.catvod.Proxy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lockHoldsTheLockFileOnceAndReportsFailure() throws Exception {
        String path = new File(tmp.getRoot(), "a/b/data").getPath();
        TaggedHolder lock = new TaggedHolder(path);
        lock.lock();
        Object channel = lock.second;
        assertTrue(new File(path + ".lck").isFile());
        lock.lock();
        assertSame(channel, lock.second);

        // A second holder of the same file can't get the exclusive lock: its channel is dropped.
        TaggedHolder other = new TaggedHolder(path);
        IllegalStateException e = assertThrows(IllegalStateException.class, other::lock);
        assertEquals("Unable to lock file: '" + path + ".lck'.", e.getMessage());
        assertNull(other.second);
    }

    @Test
    public void insetsPadAndMarginTheSheetAsFlagged() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.o = behavior.p = behavior.q = behavior.s = behavior.u = true;
        behavior.peekHeight = 100;
        TaggedHolder listener = new TaggedHolder(new E3.b_2(behavior, true), new O3.n_2(16, 8, 5), 0, true);
        N.z0_2 insets = new N.z0_2(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(24, 30, 12, 40))
                .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 50)).build());
        View ltr = new View(context);
        ltr.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        ltr.setPadding(1, 2, 3, 4);
        assertSame(insets, listener.B(ltr, insets));
        assertEquals(Arrays.asList(40, 2, 20, 45), Arrays.asList(ltr.getPaddingLeft(), ltr.getPaddingTop(), ltr.getPaddingRight(), ltr.getPaddingBottom()));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) ltr.getLayoutParams();
        assertEquals(Arrays.asList(24, 30, 0), Arrays.asList(margins.leftMargin, margins.topMargin, margins.rightMargin));
        assertEquals(Arrays.asList(30, 40, 50, 140), Arrays.asList(behavior.w, behavior.v, behavior.m, behavior.effectivePeekHeight));

        View rtl = new View(context) {
            @Override
            public int getLayoutDirection() {
                return LAYOUT_DIRECTION_RTL;
            }
        };
        rtl.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        listener.B(rtl, insets);
        assertEquals(8 + 24, rtl.getPaddingLeft());
        assertEquals(16 + 12, rtl.getPaddingRight());
    }

    @Test
    public void queueIsFifoAndWaitsAtMostASecond() throws Exception {
        TaggedHolder queue = new TaggedHolder(0);
        N5.h a = new N5.h();
        N5.h b = new N5.h();
        queue.enqueue(a);
        queue.enqueue(b);
        assertSame(a, queue.poll());
        assertSame(b, queue.poll());
        assertNull(queue.second);
        long start = System.nanoTime();
        assertNull(queue.pollWaiting());
        long waitedMs = (System.nanoTime() - start) / 1_000_000;
        assertTrue(waitedMs >= 900 && waitedMs < 3000);
        queue.first = new N5.h();
        assertThrows(IllegalStateException.class, () -> queue.enqueue(a));
    }

    @Test
    public void resetTimingsSetsTheBudgetsAndRunsTheCallback() {
        a5.s_2 timing = new a5.s_2();
        AtomicBoolean ran = new AtomicBoolean();
        new TaggedHolder((B5.f_2) () -> ran.set(true), timing, 0, true).resetTimings();
        assertEquals(Arrays.asList(40L, 100L, 16L), Arrays.asList(timing.q, timing.r, timing.s));
        assertTrue(ran.get());
    }

    @Test
    public void poolReusesBeforeSupplyingAndKeepsTwelve() {
        AtomicInteger made = new AtomicInteger();
        TaggedHolder pool = new TaggedHolder((Supplier) made::incrementAndGet);
        assertEquals(1, pool.borrow());
        pool.release("kept");
        assertEquals("kept", pool.borrow());
        for (int i = 0; i < 13; i++) {
            pool.release(i);
        }
        assertEquals(12, pool.stack().size());
    }

    @Test
    public void eventsAndMessagesReachTheirReceivers() throws Exception {
        List<Object> got = new ArrayList<>();
        W0.G_2 listener = new W0.G_2() {
            @Override
            public void onTimedEvent(Object event, long elapsedRealtimeMs) {
                got.add(event);
            }

            @Override
            public void onVideoSizeChanged(m0.k0_2 size) {
                got.add(size);
            }

            @Override
            public void onDisabled(A0.j_2 counters) {
                got.add(counters);
            }
        };
        Handler handler = new Handler(Looper.getMainLooper(), message -> got.add(Message.obtain(message)));
        TaggedHolder events = new TaggedHolder(handler, listener);
        m0.k0_2 size = new m0.k0_2();
        A0.j_2 counters = new A0.j_2();
        events.postTimedEvent("frame");
        events.postEvent(size);
        events.postAfterSync(counters);
        TaggedHolder silent = new TaggedHolder(handler, null);
        silent.postTimedEvent("lost");
        silent.postEvent(size);
        silent.postAfterSync(counters);
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("frame", size, counters), got);

        got.clear();
        Bundle data = new Bundle();
        data.putString("key", "value");
        Messenger replyTo = new Messenger(handler);
        new TaggedHolder(new Messenger(handler), null, 0, true).sendMessage(7, data, replyTo);
        shadowOf(Looper.getMainLooper()).idle();
        Message message = (Message) got.get(0);
        assertEquals(Arrays.asList(7, 1, "value"), Arrays.asList(message.what, message.arg1, message.getData().getString("key")));
        assertSame(replyTo, message.replyTo);
    }

    @Test
    public void localServerTakesTheFirstFreePortAndServesFiles() throws Exception {
        File file = tmp.newFile("danmaku.xml");
        Files.write(file.toPath(), "<i/>".getBytes(StandardCharsets.UTF_8));
        TaggedHolder server = new TaggedHolder(0);
        server.startServer();
        NanoHTTPD httpd = (NanoHTTPD) server.second;
        try {
            assertEquals(httpd.getListeningPort(), Proxy.getPort());
            assertTrue(Proxy.getPort() >= 9978 && Proxy.getPort() <= 9998);
            server.startServer();
            assertSame(httpd, server.second);
            assertEquals("<i/>", get(Proxy.getUrl() + "/file" + file.getAbsolutePath()));
            assertThrows(FileNotFoundException.class, () -> get(Proxy.getUrl() + "/file" + file.getAbsolutePath() + ".missing"));
        } finally {
            httpd.stop();
        }

        List<ServerSocket> taken = new ArrayList<>();
        try {
            for (int port = 9978; port <= 9998; port++) {
                try {
                    taken.add(new ServerSocket(port, 1, InetAddress.getLoopbackAddress()));
                } catch (IOException alreadyTaken) {
                }
            }
            TaggedHolder none = new TaggedHolder(0);
            none.startServer();
            assertNull(none.second);
        } finally {
            for (ServerSocket socket : taken) {
                socket.close();
            }
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void trackForPicksTheMatchingOutputElseADummy() {
        Q0.d0_2 video = new Q0.d0_2();
        Q0.d0_2 audio = new Q0.d0_2();
        TaggedHolder tracks = new TaggedHolder(new Q0.d0_2[] {video, audio}, new int[] {2, 1}, 0);
        assertSame(audio, tracks.trackFor(1));
        Y0.G_2 dummy = tracks.trackFor(5);
        assertTrue(dummy instanceof Y0.m_2);
        assertNotSame(dummy, tracks.trackFor(5));
        assertEquals("Unmatched track of type: 5", ShadowLog.getLogsForTag("BaseMediaChunkOutput").get(0).msg);
    }

    @Test
    public void blockCounterRejectsUnbalancedUnblock() {
        TaggedHolder block = new TaggedHolder(new BlockOwner() {
        });
        assertTrue(block.tryBlock());
        block.unblock();
        assertThrows(IllegalStateException.class, block::unblock);
        ((AtomicBoolean) block.second).set(true);
        assertFalse(block.tryBlock());
    }

    @Test
    public void emojiSpansGoOnALazyCopy() {
        t_2 emoji = new t_2();
        TaggedHolder spans = new TaggedHolder(null, new N.v_2() {
        }, 26, true);
        emoji.c = 4;
        assertTrue(spans.b("ab", 0, 1, emoji));
        assertNull(spans.a());
        emoji.c = 0;
        assertTrue(spans.b("ab", 0, 1, emoji));
        assertTrue(spans.b("ab", 1, 2, emoji));
        Spannable text = ((A_2) spans.a()).text;
        assertEquals("ab", text.toString());
        assertEquals(2, text.getSpans(0, 2, u_2.class).length);
    }

    @Test
    public void cancelEndsTheAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        animator.start();
        new TaggedHolder(animator, new androidx.fragment.app.a0_2(), 0, true).c();
        assertFalse(animator.isStarted());
        assertEquals(1f, animator.getAnimatedValue());
    }

    @Test
    public void lifecycleEventsGoToTheParentManagerFirst() {
        List<String> calls = new ArrayList<>();
        g.j_2 host = Robolectric.buildActivity(g.j_2.class).get();
        FragmentManager parentManager = new FragmentManager();
        FragmentManager manager = new FragmentManager();
        Fragment parent = new Fragment();
        parent.manager = parentManager;
        manager.w = parent;
        parentManager.u = manager.u = new FragmentHostCallback(host);
        register(parentManager, "parent", calls);
        register(manager, "child", calls);
        Fragment fragment = new Fragment();
        View view = new View(context);
        Bundle state = new Bundle();
        TaggedHolder dispatcher = manager.m;
        dispatcher.dispatchPreAttached(fragment, false);
        dispatcher.dispatchAttached(fragment, false);
        dispatcher.dispatchPreCreated(fragment, state, false);
        dispatcher.dispatchCreated(fragment, state, false);
        dispatcher.dispatchActivityCreated(fragment, state, false);
        dispatcher.dispatchViewCreated(fragment, view, state, false);
        dispatcher.dispatchStarted(fragment, false);
        dispatcher.dispatchResumed(fragment, false);
        dispatcher.dispatchPaused(fragment, false);
        dispatcher.dispatchStopped(fragment, false);
        dispatcher.dispatchSaveInstanceState(fragment, state, false);
        dispatcher.dispatchViewDestroyed(fragment, true);
        dispatcher.dispatchDestroyed(fragment, false);
        dispatcher.dispatchDetached(fragment, false);
        List<String> expected = new ArrayList<>();
        for (String event : "PreAttached Attached PreCreated Created ActivityCreated ViewCreated Started Resumed Paused Stopped SaveInstanceState ViewDestroyed Destroyed Detached".split(" ")) {
            expected.add("parent onFragment" + event);
            expected.add("child onFragment" + event);
        }
        assertEquals(expected, calls);
    }

    /** Registers callbacks that record each event, checking it names the fragment and the host. */
    private static void register(FragmentManager manager, String name, List<String> calls) {
        Class<?> type = FragmentManager.FragmentLifecycleCallbacks.class;
        Object callbacks = java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            assertSame(manager, args[0]);
            if (method.getName().endsWith("Attached")) {
                assertSame(manager.u.n, args[2]);
            }
            calls.add(name + " " + method.getName());
            return null;
        });
        ((List<B_2>) manager.m.first).add(new B_2((FragmentManager.FragmentLifecycleCallbacks) callbacks));
    }

    @Test
    public void visitorWritesOpeningAndClosingOutput() {
        StringBuilder out = new StringBuilder();
        TaggedHolder html = new TaggedHolder(out, new T5.g_2(), 0, true);
        T5.p_2 bold = node("b", false);
        T5.p_2 text = node("#text", false);
        html.j(bold, 0);
        html.j(text, 1);
        html.n(text, 1);
        html.n(bold, 0);
        assertEquals("<b><#text></b>", out.toString());
        A0.V_2 e = assertThrows(A0.V_2.class, () -> html.n(node("i", true), 0));
        assertTrue(e.getCause() instanceof IOException);
    }

    private static T5.p_2 node(String name, boolean failing) {
        return new T5.p_2() {
            @Override
            public String C() {
                return name;
            }

            @Override
            public void F(Appendable out, int depth, T5.g_2 settings) throws IOException {
                out.append("<" + name + ">");
            }

            @Override
            public void G(Appendable out, int depth, T5.g_2 settings) throws IOException {
                if (failing) {
                    throw new IOException("closed");
                }
                out.append("</" + name + ">");
            }
        };
    }

    public static class FakeExtractor implements Y0.n_2 {
        public final int flags;

        public FakeExtractor(int flags) {
            this.flags = flags;
        }
    }

    @Test
    public void extractorLookupRemembersAMissingClass() {
        TaggedHolder missing = new TaggedHolder(new O0.b_2("no.such.Extractor"));
        assertNull(missing.createExtractor());
        assertTrue(((AtomicBoolean) missing.second).get());
        assertNull(missing.createExtractor());
        TaggedHolder found = new TaggedHolder(new O0.b_2(FakeExtractor.class.getName(), int.class));
        assertEquals(7, ((FakeExtractor) found.createExtractor(7)).flags);
        TaggedHolder wrong = new TaggedHolder(new O0.b_2(String.class.getName()));
        RuntimeException e = assertThrows(RuntimeException.class, wrong::createExtractor);
        assertEquals("Error instantiating extension", e.getMessage());
        assertFalse(((AtomicBoolean) wrong.second).get());
    }

    @Test
    public void mediaControllerCopiesTheSessionMetadata() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(activity, null));
        MediaSession session = new MediaSession(context, "test");
        TaggedHolder controller = new TaggedHolder(activity, new MediaSessionCompat$Token(session.getSessionToken()));
        assertTrue(controller.first instanceof android.support.v4.media.session.g_2);
        assertNull(controller.getMetadata());
        MediaMetadata metadata = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build();
        shadowOf(((android.support.v4.media.session.f_2) controller.first).a).setMetadata(metadata);
        MediaMetadataCompat copy = controller.getMetadata();
        assertEquals("Song", copy.bundle.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertSame(metadata, copy.n);
    }

    @Test
    public void editTextGetsTheWatcherAndTheSharedFactory() throws Exception {
        EditText edit = new EditText(context);
        TaggedHolder setup = new TaggedHolder(edit);
        Y.a_2 factory = Y.a_2.b;
        assertNotNull(factory);
        new TaggedHolder(new EditText(context));
        assertSame(factory, Y.a_2.b);
        assertSame(factory, field(edit, "mEditableFactory"));
        assertTrue(((List<?>) field(edit, "mListeners")).contains(setup.second));
    }

    private static Object field(TextView view, String name) throws Exception {
        Field field = TextView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    @Test
    public void getRootFollowsTheKind() {
        LinearLayout row = new LinearLayout(context);
        ImageView image = new ImageView(context);
        CustomTypeView type = new CustomTypeView(context, null);
        assertSame(row, new TaggedHolder(row, null, 7, true).getRoot());
        assertSame(row, new TaggedHolder(row, null, 8, true).getRoot());
        assertSame(image, new TaggedHolder(image, null, 9, true).getRoot());
        assertSame(type, new TaggedHolder(type, null, 0, true).getRoot());
        assertThrows(ClassCastException.class, () -> new TaggedHolder(image, null, 7, true).getRoot());
    }
}
