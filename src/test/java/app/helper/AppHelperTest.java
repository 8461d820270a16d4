package app.helper;

import static android.provider.DocumentsContract.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.XmlResourceParser;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.util.SparseArray;
import android.util.Xml;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.activity.FileActivity;

import actions.CompatActionMode;
import app.core.SharedHelper;
import app.player.JsonException;
import bitmap.*;
import cache.KeyLock;
import compat.*;
import constraint.*;
import engine.*;
import json.JsonMap;
import load.*;
import locale.DateLocale;
import locks.LockPool;
import menu.*;
import metadata.EventEntry;
import model.LoadEntry;
import notification.NotificationSender;
import pool.PoolKey;
import util.PassthroughStream;

import okhttp3.*;
import okhttp3.dnsoverhttps.DnsOverHttps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static String path(Uri uri) {
        return AppHelper.resolveFilePath(App.instance, uri);
    }

    @Test
    public void loadingDialogAndToasts() {
        Activity activity = start(Activity.class);
        AppHelper.showLoadingDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) first.findViewById(android.R.id.custom)).getChildAt(0) instanceof ProgressBar);
        AppHelper.showLoadingDialog(activity);
        assertFalse(first.isShowing());
        AppHelper.dismissLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppHelper.showToast("one");
        AppHelper.showToast("");
        AppHelper.showToastResource(0);
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        assertEquals(1, ShadowToast.shownToastCount());
        AppHelper.showToastResource(R.string.loading);
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast());
        assertEquals("Loading…\ndisk full", AppHelper.buildErrorMessage(R.string.loading, new IOException("disk full")));
        assertEquals("Loading…", AppHelper.buildErrorMessage(R.string.loading, new IOException()));
    }

    @Test
    public void notificationNeedsPermissionThenPostsOrUsesSideChannel() {
        var manager = shadowOf(App.instance.getSystemService(NotificationManager.class));
        Notification notification = new Notification.Builder(App.instance, "main").build();
        AppHelper.postNotification(notification);
        assertEquals(0, manager.size());
        shadowOf(App.instance).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppHelper.postNotification(notification);
        assertSame(notification, manager.getNotification(9527));

        notification.extras.putBoolean("android.support.useSideChannel", true);
        AppHelper.postNotification(notification);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.size());
        assertSame(notification, NotificationSender.sideChannel.queue.peek().notification);
    }

    @Test
    public void filePickerAndFileScreen() throws IOException {
        CompatActivity activity = start(CompatActivity.class);
        new AppHelper(activity, null, 2).openFilePicker(new String[]{"video/*"});
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9999, started.requestCode);

        u_2 fragment = new u_2();
        fragment.manager = new O_2();
        AppHelper picker = new AppHelper(null, fragment, 2);
        assertThrows(IllegalStateException.class, () -> picker.openFilePicker(null));
        fragment.G = activity;
        List<Intent> launched = new ArrayList<>();
        fragment.manager.A = launched::add;
        picker.openFilePicker(null);
        assertEquals(FileActivity.class.getName(), launched.get(0).getComponent().getClassName());
        assertEquals(fragment.s, fragment.manager.D.peekLast().i);
        assertEquals(9999, fragment.manager.D.peekLast().n);

        File folder = new File(App.instance.getCacheDir(), "pick"), picked = new File(folder, "a.mp4");
        new File(folder, "sub").mkdirs();
        picked.createNewFile();
        FileActivity screen = start(FileActivity.class);
        screen.openDirectory(folder);
        assertEquals(List.of("..", "sub/", "a.mp4"), List.of(screen.adapter.getItem(0), screen.adapter.getItem(1), screen.adapter.getItem(2)));
        ((ListView) shadowOf(screen).getContentView()).performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Uri.fromFile(picked), shadowOf(screen).getResultIntent().getData());
        assertTrue(screen.isFinishing());
    }

    /** Answers each one-column query with one row, taken from ROWS by uri + "#" + column. */
    public static class RowProvider extends ContentProvider {
        static final Map<String, String> ROWS = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{ROWS.get(uri + "#" + columns[0])});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void uriToPath() throws IOException {
        String external = "com.android.externalstorage.documents", downloads = "com.android.providers.downloads.documents";
        String media = "com.android.providers.media.documents", root = Environment.getExternalStorageDirectory().toString();
        // Every authority is listed as a documents provider and answers from ROWS.
        for (String authority : new String[]{external, downloads, media, "downloads", "media", "files"}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = authority;
            shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(new Intent(PROVIDER_INTERFACE), info);
            Robolectric.setupContentProvider(RowProvider.class, authority);
        }
        Map<String, String> rows = RowProvider.ROWS;

        assertEquals(root + "/Movies/a b.mp4", path(buildDocumentUri(external, "primary:Movies/a%20b.mp4")));
        assertEquals("/storage/1234-5678/x.mp4", path(buildDocumentUri(external, "1234-5678:x.mp4")));
        assertEquals("/sdcard/r.mp4", path(buildDocumentUri(downloads, "raw:/sdcard/r.mp4")));
        Uri download = buildDocumentUri(downloads, "12");
        rows.put("content://downloads/public_downloads/12#_data", "/data/d.mp4");
        assertEquals("/data/d.mp4", path(download));
        rows.put(download + "#_display_name", "d.mp4");
        assertEquals(root + "/Download/d.mp4", path(download));
        rows.put("content://media/external/images/media/42#_data", "/dcim/42.jpg");
        assertEquals("/dcim/42.jpg", path(buildDocumentUri(media, "image:42")));
        rows.put("content://files/f#_data", "/data/f.txt");
        assertEquals("/data/f.txt", path(Uri.parse("content://files/f")));
        assertEquals("/x/a", path(Uri.parse("file:///x/a")));

        Uri copied = Uri.parse("content://files/copy");
        rows.put(copied + "#_display_name", "c.txt");
        shadowOf(App.instance.getContentResolver()).registerInputStream(copied, new ByteArrayInputStream("hello".getBytes()));
        File copy = new File(App.instance.getCacheDir(), "c.txt");
        assertEquals(copy.getPath(), path(copied));
        assertEquals("hello", Files.readString(copy.toPath()));
        rows.put(copied + "#_display_name", "../escape.txt");
        assertNull(path(copied));
    }

    @Test
    public void windowInsetsPassOnTheLeastAnyChildLeft() {
        InsetsViewGroup group = new InsetsViewGroup(App.instance);
        for (int[] leftover : new int[][]{{0, 40}, {10, 5}}) {
            View child = new View(App.instance);
            child.setOnApplyWindowInsetsListener((v, in) -> in.replaceSystemWindowInsets(leftover[0], 20, 30, leftover[1]));
            group.addView(child);
        }
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        assertEquals(Insets.of(0, 20, 30, 5), group.dispatchApplyWindowInsets(insets).getSystemWindowInsets());
    }

    @Test
    public void groupedPoolKeyLocksAndSafeKeys() {
        AppHelper pool = new AppHelper(18);
        ArrayDeque<PoolKey> spareKeys = new ArrayDeque<>();
        PoolKey b = new PoolKey("b", spareKeys);
        pool.putInLruCache(new PoolKey("a", spareKeys), 1);
        pool.putInLruCache(new PoolKey("a", spareKeys), 2);
        assertEquals(1, spareKeys.size());
        pool.putInLruCache(b, 3);
        assertEquals("GroupedLinkedMap( {a:2}, {b:1} )", pool.toString());
        assertEquals(3, pool.getFromLruCache(b));
        assertEquals(2, pool.evictLeastRecent());
        assertEquals(1, pool.evictLeastRecent());
        assertNull(pool.evictLeastRecent());
        assertEquals("GroupedLinkedMap(  )", pool.toString());

        AppHelper locks = new AppHelper(19);
        HashMap<String, KeyLock> held = (HashMap<String, KeyLock>) locks.primary;
        KeyLock lock = new KeyLock();
        held.put("k", lock);
        lock.holders = 1;
        lock.lock.lock();
        locks.releaseKeyLock("k");
        assertSame(lock, ((LockPool) locks.secondary).locks.peek());
        assertThrows(NullPointerException.class, () -> locks.releaseKeyLock("k"));
        held.put("k", new KeyLock());
        assertThrows(IllegalStateException.class, () -> locks.releaseKeyLock("k"));
        held.get("k").holders = 1;
        locks.primary = new HashMap<String, KeyLock>(held) {
            @Override public KeyLock remove(Object key) { return new KeyLock(); }
        };
        assertThrows(IllegalStateException.class, () -> locks.releaseKeyLock("k"));

        AppHelper keys = new AppHelper(20);
        ResourceKey abc = digest -> digest.update("abc".getBytes());
        String sha = keys.getCacheKey(abc);
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sha);
        assertSame(sha, keys.getCacheKey(abc));
    }

    @Test
    public void atomicFileKeepsOrMakesBackup() throws IOException {
        File dir = App.instance.getFilesDir(), main = new File(dir, "state.json"), nested = new File(dir, "a/b/c.json");
        for (String content : new String[]{"old", "half"}) {
            Files.writeString(main.toPath(), content);
            new AppHelper(main).openAtomicFile().close();
            assertEquals("old", Files.readString(dir.toPath().resolve("state.json.bak")));
        }
        new AppHelper(nested).openAtomicFile().close();
        assertTrue(nested.exists());
        assertThrows(IOException.class, () -> new AppHelper(new File(main, "x.json")).openAtomicFile());
    }

    @Test
    public void relativeDates() {
        AppHelper english = new AppHelper(DateLocale.ENGLISH);
        OffsetDateTime now = (OffsetDateTime) english.secondary, hour = now.truncatedTo(ChronoUnit.HOURS);
        assertEquals(now.minusHours(3), english.parseRelativeDate("3 hours ago").dateTime);
        assertEquals(hour.minusDays(2), english.parseRelativeDate("2days ago").dateTime);
        assertEquals(hour.minusDays(1), english.parseRelativeDate("Yesterday").dateTime);
        assertEquals(hour.minusYears(1).minusDays(1), english.parseRelativeDate("a year ago").dateTime);
        assertFalse(english.matchesSearch("holidays", "days"));
        assertThrows(IllegalArgumentException.class, () -> english.parseRelativeDate("soon"));
        AppHelper chinese = new AppHelper(DateLocale.CHINESE);
        assertEquals(((OffsetDateTime) chinese.secondary).minusMinutes(5), chinese.parseRelativeDate("5分钟前").dateTime);
    }

    @Test
    public void jsonWriter() {
        Stack<Object> containers = new Stack<>();
        JsonMap root = new JsonMap();
        containers.push(root);
        AppHelper writer = new AppHelper(containers, null, 7);
        writer.putJsonBoolean("ok", true);
        writer.beginJsonObject("inner");
        writer.putJsonValue(1, "n");
        writer.endJsonObject();
        writer.putJsonValue("x", "after");
        assertEquals("{ok=true, inner={n=1}, after=x}", root.toString());
        assertThrows(JsonException.class, writer::endJsonObject);
        containers.push(new ArrayList<>());
        assertThrows(JsonException.class, () -> writer.putJsonValue(2, "k"));
    }

    @Test
    public void smallCodecs() {
        AppHelper query = new AppHelper(23);
        query.putQueryPairs(new ArrayList<>(List.of("a=b=c", "skip", "k=1", "k=2")));
        assertEquals(Map.of("a", "b=c", "k", "2"), query.primary);

        AppHelper hex = new AppHelper(21);
        assertArrayEquals(new byte[]{10, (byte) 0xff, 16}, hex.hexToBytes(6, "0aFf10zz"));
        assertThrows(IOException.class, () -> hex.hexToBytes(3, "0af"));
        assertThrows(IOException.class, () -> hex.hexToBytes(8, "0aFf10zz"));

        AppHelper events = new AppHelper(99);
        EventEntry entry = new EventEntry("a", "b", 5, 7, new byte[]{1, 2, 3, 4});
        events.serializeKey(entry);
        assertArrayEquals(new byte[]{'a', 0, 'b', 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 7, 1, 2, 3, 4}, events.serializeKey(entry));

        long[][] table = new long[256][2];
        table[1] = new long[]{0, 1};
        byte[] block = new byte[16];
        block[1] = 1;
        new AppHelper(null, table, 24).mixBlock(block);
        // Row 1 lands in the low half; shifted on by 8 bits, x^127 folds back as x^7 + x^8 + x^9 + x^14.
        assertArrayEquals(new byte[]{1, (byte) 0xc2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, block);
    }

    @Test
    public void imageSourceCallbacksIgnoreStaleLoaders() {
        List<String> calls = new ArrayList<>();
        SourceLoader loader = new SourceLoader(new SourceLoader.Settings(CacheStrategy.AUTOMATIC), new LoadReadyCallback() {
            @Override public void reschedule(int reason) { calls.add("reschedule " + reason); }
            @Override public void onDataFetched(ResourceKey key, Object data, DataFetcher f, DataSource source, ResourceKey a) { calls.add(data + " " + source); }
            @Override public void onFetchFailed(ResourceKey a, Exception e, DataFetcher f, DataSource source) { calls.add(e.getMessage() + " " + source); }
        });
        LoadEntry remote = new LoadEntry(null, () -> DataSource.REMOTE), local = new LoadEntry(null, () -> DataSource.LOCAL);
        AppHelper remoteCallbacks = new AppHelper(remote, loader, 12), localCallbacks = new AppHelper(local, loader, 12);
        loader.loadEntry = remote;
        localCallbacks.onDataReady("stale");
        localCallbacks.onLoadFailed(new IOException("stale"));
        remoteCallbacks.onDataReady("page");
        assertEquals("page", loader.dataToCache);
        remoteCallbacks.onDataReady(null);
        remoteCallbacks.onLoadFailed(new IOException("timeout"));
        loader.loadEntry = local;
        localCallbacks.onDataReady("file");
        assertEquals(List.of("reschedule 2", "null REMOTE", "timeout REMOTE", "file LOCAL"), calls);
    }

    @Test
    public void imageDataSourcesEncodingAndOptions() throws IOException {
        InputStream remote = new ByteArrayInputStream(new byte[0]);
        var reader = new AppHelper(App.instance, () -> uri -> uri.getScheme().equals("http") ? remote : null).createDataSource();
        File local = new File(App.instance.getFilesDir(), "local.bin");
        Files.writeString(local.toPath(), "9");
        assertEquals('9', reader.open(Uri.fromFile(local)).read());
        assertSame(remote, reader.open(Uri.parse("http://localhost/a.ts")));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        File out = new File(App.instance.getCacheDir(), "thumb.png");
        var drawable = new DrawableResource(new BitmapDrawable(App.instance.getResources(), bitmap));
        assertTrue(new AppHelper(null, new BitmapWriter(), 15).encodeBitmap(drawable, out, new ImageSource()));
        assertTrue(out.length() > 0);

        List<Bitmap> recycled = new ArrayList<>();
        PassthroughStream stream = new PassthroughStream(null);
        AppHelper decode = new AppHelper(null, stream, 15);
        decode.writeBitmap(bitmap, recycled::add);
        stream.error = new IOException();
        assertThrows(IOException.class, () -> decode.writeBitmap(bitmap, recycled::add));
        assertEquals(List.of(bitmap), recycled);

        BufferedImageStream buffered = new BufferedImageStream(64);
        new AppHelper(buffered, null, 15).resetCounter();
        assertEquals(64, buffered.markLimit);

        AppHelper options = new AppHelper(14);
        ((HashMap<String, Object>) options.primary).put("a", 1);
        options.getUnmodifiableMap();
        ((HashMap<String, Object>) options.primary).put("b", 2);
        assertEquals(Map.of("a", 1), options.getUnmodifiableMap());
        assertThrows(UnsupportedOperationException.class, options.getUnmodifiableMap()::clear);
    }

    @Test
    public void dnsRewritesHostsThenResolves() throws UnknownHostException {
        AppHelper dns = new AppHelper(23);
        ((ConcurrentHashMap<String, String>) dns.primary).put("*.tv.test", "127.0.0.1");
        assertEquals(List.of(InetAddress.getByName("127.0.0.1")), dns.lookup("cdn.tv.test"));
        assertEquals(List.of(InetAddress.getByName("127.0.0.2")), dns.lookup("127.0.0.2"));
        // DNS over HTTPS refuses private names before it sends anything.
        dns.secondary = new DnsOverHttps.Builder().client(new OkHttpClient()).url(HttpUrl.get("https://127.0.0.1/dns-query")).resolvePrivateAddresses(false).build();
        assertEquals("private hosts not resolved", assertThrows(UnknownHostException.class, () -> dns.lookup("localhost")).getMessage());
    }

    @Test
    public void actionModeCallbacks() {
        Activity activity = start(Activity.class);
        List<Object> seen = new ArrayList<>();
        var platform = proxy(ActionMode.Callback.class, (p, m, args) -> seen.addAll(List.of(args)));
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        CompatDelegate delegate = new CompatDelegate(activity.getWindow(), content);
        delegate.actionModeView = new View(activity);
        content.addView(delegate.actionModeView);
        MenuModel menu = proxy(MenuModel.class, (p, m, args) -> m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == args[0] : null);
        CompatActionMode mode = new CompatActionMode(new AppHelper(new SharedHelper(activity, platform), delegate, 17), menu);
        delegate.actionMode = mode;
        delegate.updateBackCallback();

        mode.invalidate();
        mode.invalidate();
        mode.finish();
        // The mode and the menu each keep one wrapper: prepare, prepare, destroy.
        assertEquals(List.of(seen.get(0), seen.get(1), seen.get(0), seen.get(1), seen.get(0)), seen);
        assertSame(menu, ((MenuWrapper) seen.get(1)).menu);
        assertNull(delegate.actionMode);
        assertNull(delegate.backCallback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, delegate.actionModeView.getVisibility());
        assertNull(delegate.fadeAnimation);
    }

    @Test
    public void constraintSetFromXml() throws Exception {
        var raw = Xml.newPullParser();
        raw.setInput(new StringReader("<ConstraintSet xmlns:android='http://schemas.android.com/apk/res/android' android:id='@5'>"
                + "<Constraint android:id='11' android:layout_width='10dp'><PropertySet android:alpha='0.5'/>"
                + "<CustomAttribute attributeName='textSize' customFloatValue='12.5'/></Constraint></ConstraintSet>"));
        Object attributes = Xml.asAttributeSet(raw);
        // Like a compiled resource parser, one object is both the parser and its attribute set.
        var parser = proxy(XmlResourceParser.class, (p, m, args) -> m.invoke(m.getDeclaringClass().isInstance(raw) ? raw : attributes, args));
        parser.next();
        SparseArray<ConstraintGroup> sets = new SparseArray<>();
        new AppHelper(null, sets, 25).parseConstraintSet(App.instance, parser);
        ConstraintEntry entry = sets.get(5).constraints.get(11);
        assertEquals("10dp", entry.layout.values.get("layout_width"));
        assertEquals("0.5", entry.propertySet.values.get("alpha"));
        assertEquals(12.5f, entry.customAttributes.get("textSize"));
    }
}
