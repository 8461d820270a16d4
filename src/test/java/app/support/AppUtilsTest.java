package app.support;

import static app.support.AppUtils.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.os.Trace;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.fongmi.android.tv.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import app.room.invalidation.DelegatingAdapter;
import dates.DateParseException;
import decoding.DecodeInput;
import extractor.PatternException;
import graphics.PathSegment;
import json.JsonObject;
import keys.KeyDispatcher;
import keys.KeyEventTag;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import media.MediaItem;
import metadata.EventDecoder;
import metadata.EventEntry;
import nodes.NodeType;
import select.SceneGraph;
import sqlite.DbCache;
import sqlite.KeyTable;
import styles.AttrHolder;
import views.CompatTextView;
import widget.WrappedActionModeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs body as on an older release, where the compat branches apply. */
    private static void onSdk(int sdk, Runnable body) {
        int real = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            body.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
        }
    }

    @Test
    public void insertsAbsentRowsAndDecodesBuffers() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE site (key TEXT)");
        KeyTable table = new KeyTable(new DbCache(db), "site", "key");
        table.insertIfAbsent("a");
        table.insertIfAbsent("a");
        table.insertAllIfAbsent(Arrays.asList("a", "b'); DROP TABLE site; --", "c"));
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "site"));
        assertEquals(2, table.getRowId("b'); DROP TABLE site; --"));

        // The layout AppHelper.serializeKey writes: scheme\0 value\0 duration id payload.
        byte[] bytes = ByteBuffer.allocate(8 + 16 + 2).put("urn:x\0001\0".getBytes()).putLong(3000).putLong(7).put(new byte[] {9, 8}).array();
        EventEntry entry = (EventEntry) new EventDecoder().decodeBuffer(new DecodeInput(ByteBuffer.wrap(bytes))).entries.get(0);
        assertEquals("urn:x/1/3000/7", entry.schemeIdUri + "/" + entry.value + "/" + entry.durationMs + "/" + entry.id);
        assertArrayEquals(new byte[] {9, 8}, entry.messageData);
        ByteBuffer moved = ByteBuffer.wrap(bytes);
        moved.get();
        assertThrows(IllegalArgumentException.class, () -> new EventDecoder().decodeBuffer(new DecodeInput(moved)));
    }

    @Test
    public void filesAndFolders() throws Exception {
        File cache = context.getCacheDir();
        assertEquals(new File(cache, "jar/http___h_a.jar.jar"), getJarFile("http://h/a.jar"));
        for (File dir : new File[] {getJarDir(), getJpaDir(), getPyDir(), getJsFile("a.js").getParentFile(), getEpgDir("e.xml").getParentFile(), getThunderDir("t1"), getTvDir()}) {
            assertTrue(dir.getPath(), dir.isDirectory());
        }
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TV"), getTvDir());

        File dir = new File(Environment.getExternalStorageDirectory(), "d");
        writeBytesToFile(new File(dir, "B.txt"), "bee".getBytes());
        copyStreamToFile(new File(dir, "a/x.txt"), new ByteArrayInputStream("ex".getBytes()));
        assertTrue(ensureWritableFile(new File(dir, "c.txt")).canWrite());
        assertEquals("bee", readFileText(new File(dir, "B.txt")));
        // Only the owner may write or run what is written.
        String modes = java.nio.file.Files.getPosixFilePermissions(new File(dir, "B.txt").toPath()).toString();
        assertFalse(modes, modes.matches(".*(GROUP|OTHERS)_(WRITE|EXECUTE).*"));
        assertEquals("", readFileText(new File(dir, "missing")));
        List<String> names = new ArrayList<>();
        for (File file : listSortedFiles(dir)) {
            names.add(file.getName());
        }
        assertEquals(Arrays.asList("a", "B.txt", "c.txt"), names);
        assertEquals(new File(dir, "B.txt"), getExternalFile("file://d/B.txt"));
        deleteRecursively(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void patternsAndDates() throws Exception {
        assertEquals("42", findPatternGroup(1, "id=(\\d+)", "x id=42"));
        assertTrue(matchesRegex("b+", "abbc"));
        assertEquals("Failed to find pattern \"z\" inside of \"abc\"", assertThrows(PatternException.class, () -> extractGroup(Pattern.compile("z"), "abc", 0)).getMessage());
        assertEquals("Failed to find pattern \"z\"", assertThrows(PatternException.class, () -> findPatternGroup(0, "z", new String(new char[1025]))).getMessage());
        Pattern[] patterns = {Pattern.compile("x"), Pattern.compile("c")};
        assertEquals("c", matchFirstPattern(patterns, "abc").group());
        assertEquals("Failed to find pattern \"x\" inside of \"ab\"", assertThrows(PatternException.class, () -> matchFirstPattern(patterns, "ab")).getMessage());
        assertEquals("Failed to find pattern \"x\"", assertThrows(PatternException.class, () -> matchFirstPattern(patterns, "b".repeat(1025))).getMessage());
        assertEquals("Empty patterns array passed to matchMultiplePatterns", assertThrows(PatternException.class, () -> matchFirstPattern(new Pattern[0], "abc")).getMessage());
        assertEquals("2024-01-02T01:04:05Z", parseIsoDate("2024-01-02T03:04:05+02:00").toString());
        assertEquals("Could not parse date: \"soon\"", assertThrows(DateParseException.class, () -> parseIsoDate("soon")).getMessage());
    }

    private static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    @Test
    public void jsonAndMediaLists() {
        JsonObject doc = json("s", "a\"b\n", "list", Arrays.asList(true, null, json("n", 1.5)));
        assertEquals("{\"s\":\"a\\\"b\\u000a\",\"list\":[true,null,{\"n\":1.5}]}", toJsonString(doc));

        List<MediaItem> thumbnails = buildThumbnailList(json("thumbnailPath", "/t.jpg", "previewPath", ""), "http://h");
        assertEquals(1, thumbnails.size());
        assertEquals("http://h/t.jpg 3", thumbnails.get(0).url + " " + thumbnails.get(0).level);

        JsonObject avatar = json("path", "/a.png", "width", 48);
        List<MediaItem> avatars = buildAvatarList(json("avatars", Arrays.asList("x", json("path", ""), avatar)), "http://h");
        assertEquals(1, avatars.size());
        assertEquals("http://h/a.png 48 4", avatars.get(0).url + " " + avatars.get(0).width + " " + avatars.get(0).level);
        assertEquals("http://h/a.png", buildAvatarList(json("avatar", avatar), "http://h").get(0).url);
        assertTrue(buildAvatarList(json(), "http://h").isEmpty());
    }

    @Test
    public void pathData() {
        PathSegment[] segments = parsePathData("M10,20L30-5z");
        assertEquals("MLz", "" + segments[0].type + segments[1].type + segments[2].type);
        assertArrayEquals(new float[] {30, -5}, segments[1].params, 0);
        assertArrayEquals(new float[] {0.5f, 0.5f, 1e-2f}, parsePathData("l0.5.5 1e-2")[0].params, 0);
        assertThrows(RuntimeException.class, () -> parsePathData("M1e"));

        PathSegment[] copy = deepCopyPathData(segments);
        assertNotSame(segments[0].params, copy[0].params);
        assertTrue(pathsHaveSameCommands(segments, copy));
        assertFalse(pathsHaveSameCommands(segments, parsePathData("M10,20L30z")));
        assertArrayEquals(new float[] {1, 0}, copyFloatArray(new float[] {1}, 2), 0);
        assertThrows(IllegalArgumentException.class, () -> copyFloatArray(new float[0], -1));

        RectF bounds = new RectF();
        createPath("M0,0h10v10z").computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 10, 10), bounds);
    }

    @Test
    public void textViews() {
        CompatTextView view = new CompatTextView(context);
        view.setTextSize(30);
        assertEquals(view.getTextSize(), buildTextLayout(view).paint.getTextSize(), 0);

        setFontPaddingTop(view, 200);
        assertEquals(200, view.getFirstBaselineToTopHeight());
        setFontPaddingBottom(view, 200);
        assertEquals(200 - view.getPaint().getFontMetricsInt().bottom, view.getPaddingBottom());
        setLineSpacingPx(view, 200);
        assertEquals(200 - view.getPaint().getFontMetricsInt(null), view.getLineSpacingExtra(), 0);
        assertThrows(IllegalArgumentException.class, () -> setLineSpacingPx(view, -1));
        setTextAppearanceCompat(view, android.R.style.TextAppearance_Small);
        assertTrue(view.getTextSize() < 30);

        SpannableStringBuilder text = new SpannableStringBuilder("hello");
        setUniqueSpan(text, new StyleSpan(1), 0, 5);
        setUniqueSpan(text, new StyleSpan(1), 0, 5);
        assertEquals(1, text.getSpans(0, 5, StyleSpan.class).length);

        assertFalse(isLargeFontScale(context));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(isLargeFontScale(context));
    }

    @Test
    public void keysAndActionModes() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        List<String> calls = new ArrayList<>();
        KeyDispatcher dispatcher = event -> calls.add("dispatcher");
        assertFalse(dispatchKeyEventCompat(null, content, activity, down));
        assertTrue(dispatchKeyEventCompat(dispatcher, content, activity, down));
        assertFalse(hasPendingKeyDispatch(content, down));
        TextView textView = new TextView(activity);
        ActionMode.Callback plain = (ActionMode.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ActionMode.Callback.class}, (p, m, a) -> null);
        assertSame(plain, wrapActionModeCallback(plain, textView));
        onSdk(27, () -> {
            // Below 28 the views' unhandled-key listeners come before the dispatcher.
            ArrayList<View.OnKeyListener> listeners = new ArrayList<>();
            listeners.add((v, keyCode, event) -> calls.add("view"));
            content.setTag(R.id.tag_unhandled_key_listeners, listeners);
            assertTrue(dispatchKeyEventCompat(dispatcher, content, activity, down));
            Dialog dialog = new Dialog(activity);
            dialog.setOnKeyListener((d, keyCode, event) -> calls.add("dialog"));
            assertTrue(dispatchKeyEventCompat(dispatcher, null, dialog, down));
            assertTrue(dispatchKeyEventCompat(dispatcher, content, null, down));
            assertTrue(dispatchKeyEventCompat(dispatcher, new View(activity), null, down));
            assertEquals(Arrays.asList("dispatcher", "view", "dialog", "view", "dispatcher"), calls);

            // A captured key is pending until released, and each event counts once.
            KeyEventTag tag = new KeyEventTag();
            tag.capturedKeys = new SparseArray<>();
            tag.capturedKeys.put(KeyEvent.KEYCODE_A, new WeakReference<>(new View(activity)));
            textView.setTag(R.id.tag_unhandled_key_event_manager, tag);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
            assertTrue(hasPendingKeyDispatch(textView, up));
            assertFalse(hasPendingKeyDispatch(textView, up));
            assertFalse(hasPendingKeyDispatch(textView, new KeyEvent(up)));
            // An attached captured view's listeners get the key, the last one first, until one handles it.
            View captured = new View(activity);
            ((ViewGroup) content).addView(captured);
            captured.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>(Arrays.<View.OnKeyListener>asList(
                    (v, k, e) -> calls.add("unreached"), (v, k, e) -> calls.add("handles"), (v, k, e) -> !calls.add("declines"))));
            tag.capturedKeys.put(KeyEvent.KEYCODE_B, new WeakReference<>(captured));
            calls.clear();
            assertTrue(hasPendingKeyDispatch(textView, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)));
            assertEquals(Arrays.asList("declines", "handles"), calls);

            ActionMode.Callback wrapped = wrapActionModeCallback(plain, textView);
            assertSame(plain, ((WrappedActionModeCallback) wrapped).delegate);
            assertSame(wrapped, wrapActionModeCallback(wrapped, textView));
            assertSame(plain, unwrapCallback(wrapped));
            assertNull(wrapActionModeCallback(null, textView));
        });
    }

    @Test
    public void theRest() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        DelegatingAdapter holder = new DelegatingAdapter(null, 0);
        DbCache cache = getOrCreateDbCache(holder, db);
        assertSame(cache, getOrCreateDbCache(holder, db));
        assertNotSame(cache, getOrCreateDbCache(holder, SQLiteDatabase.create(null)));
        db.execSQL("CREATE TABLE t (v INTEGER)");
        loadSuspending(cache, "INSERT INTO t VALUES (5)", new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        });
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "t", "v = 5"));

        assertTrue(isMainLooperAvailable());
        assertEquals(Trace.isEnabled(), isTracingEnabled());
        LinearLayout group = new LinearLayout(context);
        View leaf = new View(context);
        group.addView(leaf);
        assertTrue(isDescendantOf(group, leaf));
        assertFalse(isDescendantOf(group, new View(context)));

        assertNotNull(instantiateGlideModule(OkHttpGlideModule.class.getName()));
        assertEquals("Unable to find GlideModule implementation", assertThrows(IllegalArgumentException.class, () -> instantiateGlideModule("no.Such")).getMessage());
        assertTrue(assertThrows(RuntimeException.class, () -> instantiateGlideModule("java.lang.Object")).getMessage().startsWith("Expected instanceof"));
        assertEquals("Unable to instantiate GlideModule implementation for class java.lang.Integer", assertThrows(RuntimeException.class, () -> instantiateGlideModule("java.lang.Integer")).getMessage());

        checkNonNegative("n", 0);
        assertEquals("n (-1) must be >= 0", assertThrows(IllegalArgumentException.class, () -> checkNonNegative("n", -1)).getMessage());
        checkToIndex(4, 4);
        assertEquals("toIndex (5) is greater than size (4).", assertThrows(IndexOutOfBoundsException.class, () -> checkToIndex(5, 4)).getMessage());

        assertTrue(resolveResourceId(context, android.R.attr.activityOpenEnterAnimation) != -1);
        assertEquals(-1, resolveResourceId(context, android.R.attr.textColor));
        TypedArray colors = context.obtainStyledAttributes(android.R.style.TextAppearance, new int[] {android.R.attr.textColor});
        assertNotNull(getColorStateListAttr(context, colors, 0));
        assertNotNull(getColorStateListFromWrapper(context, new AttrHolder(colors), 0));
        assertNotNull(getDrawableAttr(context, context.obtainStyledAttributes(new int[] {android.R.attr.listDivider}), 0));

        assertSame(int.class, getJavaClass(JvmClassMappingKt.getKotlinClass(int.class)));
        assertSame(Integer.class, getWrapperJavaClass(JvmClassMappingKt.getKotlinClass(int.class)));
        long[] words = new long[3];
        spreadBits(1, 0xFFFFFFFF00000000L, words);
        assertArrayEquals(new long[] {0, 0xAAAAAAAAAAAAAAAAL, 0}, words);

        NodeType root = new NodeType("a");
        NodeType nested = new NodeType("a");
        root.children.add(new NodeType("b"));
        root.children.get(0).children.add(nested);
        assertEquals(Arrays.asList(root, nested), collectMatching(new SceneGraph() {
            public boolean matches(NodeType from, NodeType node) {
                return from == root && node.name.equals("a");
            }
        }, root));
    }
}
