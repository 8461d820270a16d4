/*
 * Robolectric tests of AppHelper, whose constructor arguments decide which role an instance plays;
 * most often the deciding argument is a trailing int kind. The roles covered run from dialogs,
 * toasts and notifications to file picking, content URI resolution, pools, locks, cache keys,
 * atomic files, date parsing, JSON writing, small codecs, image loading, DNS and action modes.
 * Tests set up or inspect state through the public primary and secondary fields and through
 * shadows of the platform services. Callback interfaces are implemented with Java dynamic proxies
 * that record what they are called with, so each test can check the calls in the order they came.
 */
package app.helper;

import static android.provider.DocumentsContract.*;
import static app.helper.AppHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.XmlResourceParser;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.util.SparseArray;
import android.util.Xml;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;

import com.bumptech.glide.load.DataSource;
import com.fongmi.android.tv.*;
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
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /**
     * The application instance serves as the Context for content resolution, services and files.
     */
    private final App app = App.instance;

    private static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume, so it has a window and
        // content.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Every call on the proxy goes to the handler, hashCode and equals included.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private String path(Uri uri) {
        // resolveFilePath is AppHelper's static method, imported above.
        return resolveFilePath(app, uri);
    }

    @Test
    public void loadingDialogAndToasts() {
        Activity activity = start(Activity.class);
        showLoadingDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        // Showing a second loading dialog dismisses the first instead of stacking them.
        showLoadingDialog(activity);
        assertFalse(first.isShowing());
        // Dismissing closes the dialog that was shown last.
        dismissLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        showToast("one"); showToast(""); showToastResource(0);
        // An empty message and resource id 0 show nothing; they only cancel the toast already
        // showing, so exactly one toast was shown and it is now cancelled.
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        assertEquals(1, ShadowToast.shownToastCount());
        showToastResource(R.string.loading);
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast());
        // The exception's message goes on a new line after the text; an exception with no message
        // adds nothing.
        assertEquals("Loading…\nfull", buildErrorMessage(R.string.loading, new IOException("full")));
        assertEquals("Loading…", buildErrorMessage(R.string.loading, new IOException()));
    }

    @Test
    public void notificationNeedsPermissionThenPostsOrGoesThroughSideChannel() {
        var manager = shadowOf(app.getSystemService(NotificationManager.class));
        Notification notification = new Notification.Builder(app, "main").build();
        postNotification(notification);
        // Without POST_NOTIFICATIONS granted, the notification is dropped.
        assertEquals(0, manager.size());
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        postNotification(notification);
        // Once the permission is granted, the notification is posted under id 9527.
        assertSame(notification, manager.getNotification(9527));

        // This extra sends the notification through the side channel.
        notification.extras.putBoolean("android.support.useSideChannel", true);
        postNotification(notification);
        // Idling the main looper lets work queued there run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The side-channel path leaves no notification with the manager, the earlier one included,
        // and queues this one for sending.
        assertEquals(0, manager.size());
        assertSame(notification, NotificationSender.sideChannel.queue.peek().notification);
    }

    @Test
    public void filePickerAndFileScreen() throws IOException {
        CompatActivity activity = start(CompatActivity.class);
        // The activity form starts FileActivity for a result with request code 9999.
        new AppHelper(activity, null, 2).openFilePicker(null);
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9999, started.requestCode);

        androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment();
        fragment.manager = new androidx.fragment.app.FragmentManager();
        AppHelper picker = new AppHelper(null, fragment, 2);
        // Before the fragment's G is set, opening the picker throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> picker.openFilePicker(null));
        List<Intent> launched = new ArrayList<>();
        fragment.G = activity; fragment.manager.A = launched::add;
        // With G and the manager's A set, the intent ends up in launched, and the head of the
        // manager's D records the fragment's s with request code 9999.
        picker.openFilePicker(null);
        assertEquals(FileActivity.class.getName(), launched.get(0).getComponent().getClassName());
        var pending = fragment.manager.D.peek();
        assertEquals(fragment.s, pending.i);
        assertEquals(9999, pending.n);

        File folder = new File(app.getCacheDir(), "pick"), picked = new File(folder, "a.mp4");
        new File(folder, "sub").mkdirs(); picked.createNewFile();
        FileActivity screen = start(FileActivity.class);
        screen.openDirectory(folder);
        // The listing starts with "..", and a folder gets a trailing slash.
        assertEquals(List.of("..", "sub/", "a.mp4"), List.of(screen.adapter.getItem(0), screen.adapter.getItem(1), screen.adapter.getItem(2)));
        ((ListView) shadowOf(screen).getContentView()).performItemClick(null, 2, 2);
        // Clicking the file returns RESULT_OK with the file's URI and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Uri.fromFile(picked), shadowOf(screen).getResultIntent().getData());
        assertTrue(screen.isFinishing());
    }

    /** Serves one row with columns _data and _display_name for the uri. */
    private void row(Object uri, String data, String name) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of("_data", "_display_name"));
        cursor.setResults(new Object[][]{{data, name}});
        // uri.toString lets callers pass either a Uri or a String; the cursor answers queries on
        // exactly that URI.
        shadowOf(app.getContentResolver()).setCursor(Uri.parse(uri.toString()), cursor);
    }

    @Test
    public void uriToPath() throws IOException {
        String external = "com.android.externalstorage.documents", downloads = "com.android.providers.downloads.documents";
        String media = "com.android.providers.media.documents", root = Environment.getExternalStorageDirectory().toString();
        // Registering each authority as a documents provider makes DocumentsContract treat these
        // URIs as document URIs.
        for (String authority : new String[]{external, downloads, media}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo(); info.providerInfo.authority = authority;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(PROVIDER_INTERFACE), info);
        }
        // "primary" maps to the external storage root, and a percent escape left in the document
        // id is decoded, so %20 becomes a space.
        assertEquals(root + "/Movies/a b.mp4", path(buildDocumentUri(external, "primary:Movies/a%20b.mp4")));
        // Any other volume id maps to /storage/ followed by that id.
        assertEquals("/storage/1234-5678/x.mp4", path(buildDocumentUri(external, "1234-5678:x.mp4")));
        // Only the first colon separates the volume from the path, so a colon in the file name
        // stays.
        assertEquals(root + "/Movies/Show: Pilot.mkv", path(buildDocumentUri(external, "primary:Movies/Show: Pilot.mkv")));
        // A raw: id is already the path.
        assertEquals("/sdcard/r.mp4", path(buildDocumentUri(downloads, "raw:/sdcard/r.mp4")));
        Uri download = buildDocumentUri(downloads, "12");
        // A numeric download id is looked up in public downloads, and its _data column gives the
        // path.
        row("content://downloads/public_downloads/12", "/data/d.mp4", null);
        assertEquals("/data/d.mp4", path(download));
        row(download, null, "d.mp4");
        // With only a display name served, the path becomes the Download folder under external
        // storage plus that name.
        assertEquals(root + "/Download/d.mp4", path(download));
        ShadowContentResolver.registerProviderInternal("media", null); // drops Robolectric's media store
        row("content://media/external/images/media/42", "/dcim/42.jpg", null);
        // image:42 is read by its id from the media store's images table.
        assertEquals("/dcim/42.jpg", path(buildDocumentUri(media, "image:42")));
        row("content://files/f", "/data/f.txt", null);
        // A plain content URI is resolved by querying its _data column.
        assertEquals("/data/f.txt", path(Uri.parse("content://files/f")));
        // A file URI gives its path directly.
        assertEquals("/x/a", path(Uri.parse("file:///x/a")));

        Uri copied = Uri.parse("content://files/copy");
        row(copied, null, "c.txt");
        shadowOf(app.getContentResolver()).registerInputStream(copied, new ByteArrayInputStream("hello".getBytes()));
        File copy = new File(app.getCacheDir(), "c.txt");
        // With no _data, the content is copied into the cache folder under its display name, and
        // the copy's path is returned.
        assertEquals(copy.getPath(), path(copied));
        assertEquals("hello", Files.readString(copy.toPath()));
        row(copied, null, "../escape.txt");
        // A display name containing "../" yields null instead of a path outside the cache folder.
        assertNull(path(copied));
    }

    @Test
    public void windowInsetsPassOnTheLeastAnyChildLeft() {
        InsetsViewGroup group = new InsetsViewGroup(app);
        for (int[] leftover : new int[][]{{0, 40}, {10, 5}}) {
            View child = new View(app);
            // Each child leaves its own left and bottom sides, and both leave the same top and
            // right.
            child.setOnApplyWindowInsetsListener((v, in) -> in.replaceSystemWindowInsets(leftover[0], 20, 30, leftover[1]));
            group.addView(child);
        }
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        // Each side is the least that any child left: left is min(0, 10) = 0, bottom is min(40, 5)
        // = 5, and top and right are unchanged.
        assertEquals(Insets.of(0, 20, 30, 5), group.dispatchApplyWindowInsets(insets).getSystemWindowInsets());
    }

    @Test
    public void groupedPoolKeyLocksAndSafeKeys() {
        // Kind 18 is a grouped map: values are kept in groups by key.
        AppHelper pool = new AppHelper(18);
        ArrayDeque<PoolKey> spareKeys = new ArrayDeque<>();
        PoolKey b = new PoolKey("b", spareKeys);
        pool.putInLruCache(new PoolKey("a", spareKeys), 1);
        pool.putInLruCache(new PoolKey("a", spareKeys), 2);
        // An equal key for a group that already exists isn't kept; it is handed back to spareKeys,
        // so one key is spare.
        assertEquals(1, spareKeys.size());
        pool.putInLruCache(b, 3);
        // Each group is printed with its key and the number of values it holds.
        assertEquals("GroupedLinkedMap( {a:2}, {b:1} )", pool.toString());
        // get takes the value out of b's group.
        assertEquals(3, pool.getFromLruCache(b));
        // Eviction starts from group a and gives its values newest first: 2, then 1.
        assertEquals(2, pool.evictLeastRecent());
        assertEquals(1, pool.evictLeastRecent());
        // b's group was emptied by get, so nothing is left to evict, and empty groups aren't
        // printed.
        assertNull(pool.evictLeastRecent());
        assertEquals("GroupedLinkedMap(  )", pool.toString());

        AppHelper locks = new AppHelper(19);
        // Kind 19 keeps held locks by key in primary and returns freed ones to the LockPool in
        // secondary.
        var held = (HashMap<String, KeyLock>) locks.primary;
        KeyLock lock = new KeyLock();
        held.put("k", lock); lock.holders = 1; lock.lock.lock(); // as an acquire leaves it
        // Releasing the last holder removes the key and puts the lock back into the pool.
        locks.releaseKeyLock("k");
        assertSame(lock, ((LockPool) locks.secondary).locks.peek());
        // The key is gone, so a second release fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> locks.releaseKeyLock("k"));
        held.put("k", new KeyLock());
        // A lock with no holders can't be released, so this throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> locks.releaseKeyLock("k"));
        held.get("k").holders = 1;
        // remove hands back a different lock from the one held, and release rejects the mismatch.
        locks.primary = new HashMap<String, KeyLock>(held) {
            @Override public KeyLock remove(Object key) { return new KeyLock(); }
        };
        assertThrows(IllegalStateException.class, () -> locks.releaseKeyLock("k"));

        AppHelper keys = new AppHelper(20);
        // The ResourceKey writes its identity into the digest it is given.
        ResourceKey abc = digest -> digest.update("abc".getBytes());
        String sha = keys.getCacheKey(abc);
        // The expected value is a SHA-256 digest spelled as 64 lower-case hex digits.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sha);
        // The same key gives back the same String object, so results are cached per key.
        assertSame(sha, keys.getCacheKey(abc));
    }

    @Test
    public void atomicFileKeepsOrMakesBackup() throws IOException {
        File dir = app.getFilesDir(), main = new File(dir, "state.json"), nested = new File(dir, "a/b/c.json");
        for (String content : new String[]{"old", "half"}) {
            Files.writeString(main.toPath(), content);
            // On the first pass state.json holds "old" and no backup exists, so opening makes a
            // backup holding "old"; on the second pass the file holds "half" and the existing
            // backup is kept, still holding "old".
            new AppHelper(main).openAtomicFile().close();
            assertEquals("old", Files.readString(dir.toPath().resolve("state.json.bak")));
        }
        // Missing parent folders are created.
        new AppHelper(nested).openAtomicFile().close();
        assertTrue(nested.exists());
        // A parent that is a file makes opening fail with IOException.
        assertThrows(IOException.class, () -> new AppHelper(new File(main, "x.json")).openAtomicFile());
    }

    @Test
    public void relativeDates() {
        AppHelper english = new AppHelper(DateLocale.ENGLISH);
        // secondary holds the current time; phrases measured in days count back from that time cut
        // down to the hour.
        OffsetDateTime hour = ((OffsetDateTime) english.secondary).truncatedTo(ChronoUnit.HOURS);
        // The number may touch its unit, so "2days ago" means two days back.
        assertEquals(hour.minusDays(2), english.parseRelativeDate("2days ago").dateTime);
        assertEquals(hour.minusDays(1), english.parseRelativeDate("Yesterday").dateTime);
        // "a year ago" is expected to land one year and one day back.
        assertEquals(hour.minusYears(1).minusDays(1), english.parseRelativeDate("a year ago").dateTime);
        // "days" inside "holidays" does not count as a match.
        assertFalse(english.matchesSearch("holidays", "days"));
        // A phrase the parser can't read throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> english.parseRelativeDate("soon"));
        AppHelper chinese = new AppHelper(DateLocale.CHINESE);
        // Phrases in minutes keep the exact time, without cutting to the hour.
        assertEquals(((OffsetDateTime) chinese.secondary).minusMinutes(5), chinese.parseRelativeDate("5分钟前").dateTime);
    }

    @Test
    public void jsonWriter() {
        Stack<Object> containers = new Stack<>();
        JsonMap root = new JsonMap();
        containers.push(root);
        // Kind 7 writes into whichever container is on top of the stack.
        AppHelper writer = new AppHelper(containers, null, 7);
        // beginJsonObject puts a new map under the name and pushes it, so later values go into
        // that map.
        writer.putJsonBoolean("ok", true); writer.beginJsonObject("inner");
        // putJsonValue takes the value first and the name second; endJsonObject pops back to the
        // outer map.
        writer.putJsonValue(1, "n"); writer.endJsonObject();
        writer.putJsonValue("x", "after");
        assertEquals("{ok=true, inner={n=1}, after=x}", root.toString());
        // Only the root is left on the stack, and ending it throws JsonException.
        assertThrows(JsonException.class, writer::endJsonObject);
        containers.push(new ArrayList<>());
        // A named value can't go into a list on top of the stack, so this throws JsonException.
        assertThrows(JsonException.class, () -> writer.putJsonValue(2, "k"));
    }

    @Test
    public void smallCodecs() {
        AppHelper query = new AppHelper(23);
        // Each pair splits at its first '=', items without '=' are skipped, and a repeated key
        // keeps its last value: k=1 then k=2 leaves 2.
        query.putQueryPairs(new ArrayList<>(List.of("a=b=c", "skip", "k=1", "k=2")));
        assertEquals(Map.of("a", "b=c", "k", "2"), query.primary);

        AppHelper hex = new AppHelper(21);
        // The call reads the first 6 digits in upper or lower case: 0a, Ff and 10 become 10, 255
        // and 16, and the trailing zz is never read.
        assertArrayEquals(new byte[]{10, (byte) 0xff, 16}, hex.hexToBytes(6, "0aFf10zz"));
        // An odd count of digits fails with IOException.
        assertThrows(IOException.class, () -> hex.hexToBytes(3, "0af"));
        // Reading eight digits reaches zz, which are not hex digits, so this throws IOException.
        assertThrows(IOException.class, () -> hex.hexToBytes(8, "0aFf10zz"));

        AppHelper events = new AppHelper(99);
        EventEntry entry = new EventEntry("a", "b", 5, 7, new byte[]{1, 2, 3, 4});
        // The call is made twice, so the second result shows that nothing is left over from the
        // first.
        events.serializeKey(entry);
        // The expected layout is the first string, a zero byte, the second string, a zero byte,
        // then 5 and 7 each as 8 big-endian bytes, then the raw bytes.
        assertArrayEquals(new byte[]{'a', 0, 'b', 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 7, 1, 2, 3, 4}, events.serializeKey(entry));

        long[][] table = new long[256][2];
        byte[] block = new byte[16];
        // Only byte 1 of the block and row 1's second value are set, so the result comes from that
        // one table entry.
        table[1][1] = block[1] = 1;
        new AppHelper(null, table, 24).mixBlock(block);
        // Row 1 lands in the low half; shifted on by 8 bits, x^127 folds back as x^7 + x^8 + x^9 + x^14.
        assertArrayEquals(new byte[]{1, (byte) 0xc2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, block);
    }

    @Test
    public void imageSourceCallbacksIgnoreStaleLoaders() {
        List<Object> calls = new ArrayList<>();
        var callback = proxy(LoadReadyCallback.class, (p, m, args) -> calls.add(args.length == 1 ? args[0] : args[1] + " " + args[3]));
        SourceLoader loader = new SourceLoader(new SourceLoader.Settings(CacheStrategy.AUTOMATIC), callback);
        LoadEntry remote = new LoadEntry(null, () -> DataSource.REMOTE), local = new LoadEntry(null, () -> DataSource.LOCAL);
        // Both helpers share the loader, and each reports for its own load entry.
        AppHelper fromRemote = new AppHelper(remote, loader, 12), fromLocal = new AppHelper(local, loader, 12);
        loader.loadEntry = remote;
        // The loader's current entry is the remote one, so calls from the local helper are
        // ignored.
        fromLocal.onDataReady("stale");
        fromLocal.onLoadFailed(new IOException());
        // With AUTOMATIC, remote data is held as dataToCache and a reschedule is requested instead
        // of delivering the data.
        fromRemote.onDataReady("page");
        assertEquals("page", loader.dataToCache);
        // Null data isn't cached; it is delivered with its source, and so is the failure after it.
        fromRemote.onDataReady(null);
        fromRemote.onLoadFailed(new IOException());
        loader.loadEntry = local;
        // Local data is delivered at once, with no reschedule.
        fromLocal.onDataReady("file");
        // Logs a reschedule's reason, else the data or error and its source.
        assertEquals(List.of(2, "null REMOTE", "java.io.IOException REMOTE", "file LOCAL"), calls);
    }

    @Test
    public void imageDataSourcesEncodingAndOptions() throws IOException {
        InputStream remote = InputStream.nullInputStream();
        // The supplier gives an opener that is used for URIs that aren't files.
        var reader = new AppHelper(app, () -> uri -> remote).createDataSource();
        // File URIs are opened directly as files.
        assertTrue(reader.open(Uri.fromFile(File.createTempFile("local", null))) instanceof FileInputStream);
        assertSame(remote, reader.open(Uri.parse("http://localhost/a.ts")));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        File out = new File(app.getCacheDir(), "thumb.png");
        var drawable = new DrawableResource(new BitmapDrawable(app.getResources(), bitmap));
        // Kind 15 with a BitmapWriter encodes the drawable's bitmap to the file and reports true.
        assertTrue(new AppHelper(null, new BitmapWriter(), 15).encodeBitmap(drawable, out, new ImageSource()));
        assertTrue(out.length() > 0);

        List<Bitmap> recycled = new ArrayList<>();
        PassthroughStream stream = new PassthroughStream(null);
        AppHelper decode = new AppHelper(null, stream, 15);
        // No error has been recorded, so writing succeeds and nothing is recycled.
        decode.writeBitmap(bitmap, recycled::add);
        stream.error = new IOException();
        // Once the PassthroughStream has recorded a read failure, writeBitmap throws IOException,
        // and the bitmap is handed to the recycler exactly once.
        assertThrows(IOException.class, () -> decode.writeBitmap(bitmap, recycled::add));
        assertEquals(List.of(bitmap), recycled);

        BufferedImageStream buffered = new BufferedImageStream(64);
        // resetCounter leaves markLimit at the stream's buffer size, 64.
        new AppHelper(buffered, null, 15).resetCounter();
        assertEquals(64, buffered.markLimit);

        AppHelper options = new AppHelper(14);
        var backing = (Map<String, Object>) options.primary;
        backing.put("a", 1);
        // The first call fixes what the view holds, so b, added afterwards, doesn't show in later
        // calls.
        options.getUnmodifiableMap();
        backing.put("b", 2);
        assertEquals(Map.of("a", 1), options.getUnmodifiableMap());
        // The returned map can't be changed.
        assertThrows(UnsupportedOperationException.class, options.getUnmodifiableMap()::clear);
    }

    @Test
    public void dnsRewritesHostsThenResolves() throws Exception {
        AppHelper dns = new AppHelper(23);
        ((Map<String, String>) dns.primary).put("*.tv.test", "127.0.0.1");
        // A host matching a "*." rule resolves to the rule's address.
        assertEquals(List.of(InetAddress.getByName("127.0.0.1")), dns.lookup("cdn.tv.test"));
        // An IP literal resolves to itself.
        assertEquals(List.of(InetAddress.getByName("127.0.0.2")), dns.lookup("127.0.0.2"));
        // DNS over HTTPS refuses private names before it sends anything.
        dns.secondary = new DnsOverHttps.Builder().client(new OkHttpClient()).url(HttpUrl.get("https://127.0.0.1/")).resolvePrivateAddresses(false).build();
        // With no rule for localhost, the lookup falls through to the resolver in secondary, and
        // that resolver's failure reaches the caller as an IOException.
        assertEquals("private hosts not resolved", assertThrows(IOException.class, () -> dns.lookup("localhost")).getMessage());
    }

    @Test
    public void actionModeCallbacks() {
        Activity activity = start(Activity.class);
        List<Object> seen = new ArrayList<>();
        var platform = proxy(ActionMode.Callback.class, (p, m, args) -> seen.addAll(List.of(args)));
        CompatDelegate delegate = new CompatDelegate(activity.getWindow(), new FrameLayout(activity));
        delegate.actionModeView = new View(activity);
        activity.setContentView(delegate.actionModeView);
        // The menu proxy answers hashCode with 1 and equals by identity, so it can serve as a key;
        // all other calls return null.
        MenuModel menu = proxy(MenuModel.class, (p, m, args) -> m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == args[0] : null);
        // Kind 17 connects the mode to the platform callback in SharedHelper and to the delegate.
        CompatActionMode mode = new CompatActionMode(new AppHelper(new SharedHelper(activity, platform), delegate, 17), menu);
        delegate.actionMode = mode;
        // With a mode active, a back callback is registered, and finishing the mode clears it.
        delegate.updateBackCallback();

        // Two invalidations, then one finish.
        mode.invalidate(); mode.invalidate(); mode.finish();
        // The mode and the menu each keep one wrapper: prepare, prepare, destroy.
        assertEquals(List.of(seen.get(0), seen.get(1), seen.get(0), seen.get(1), seen.get(0)), seen);
        assertSame(menu, ((MenuWrapper) seen.get(1)).menu);
        // Finishing clears the delegate's mode and its back callback.
        assertNull(delegate.actionMode);
        assertNull(delegate.backCallback);
        // Two seconds of main looper time let the fade-out finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The fade ends with the action mode view hidden and the animation cleared.
        assertEquals(View.GONE, delegate.actionModeView.getVisibility());
        assertNull(delegate.fadeAnimation);
    }

    @Test
    public void constraintSetFromXml() throws Exception {
        var raw = Xml.newPullParser();
        raw.setInput(new StringReader("<ConstraintSet xmlns:a='http://schemas.android.com/apk/res/android' a:id='@5'>"
                + "<Constraint a:id='11' a:layout_width='10dp'><PropertySet a:alpha='0.5'/>"
                + "<CustomAttribute attributeName='textSize' customFloatValue='12.5'/></Constraint><Guideline a:id='12'/></ConstraintSet>"));
        // Like a compiled resource parser, it is also its own attribute set.
        var parser = proxy(XmlResourceParser.class, (p, m, args) -> m.invoke(m.getDeclaringClass().isInstance(raw) ? raw : Xml.asAttributeSet(raw), args));
        // Moves to the ConstraintSet start tag, where parsing begins.
        parser.next();
        SparseArray<ConstraintGroup> sets = new SparseArray<>();
        // Kind 25 fills the SparseArray with one group per set, keyed by the set's id.
        new AppHelper(null, sets, 25).parseConstraintSet(app, parser);
        ConstraintEntry entry = sets.get(5).constraints.get(11);
        // Layout attributes are kept by name as raw strings.
        assertEquals("10dp", entry.layout.values.get("layout_width"));
        assertEquals("0.5", entry.propertySet.values.get("alpha"));
        // A custom float attribute is parsed to a Float.
        assertEquals(12.5f, entry.customAttributes.get("textSize"));
        // A Guideline element is stored as a constraint marked isGuideline.
        assertTrue(sets.get(5).constraints.get(12).layout.isGuideline);
    }
}
