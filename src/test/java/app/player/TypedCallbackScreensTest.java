/*
 * Runs Robolectric screens against a NanoHTTPD site on loopback and checks that TypedCallback and
 * the screens fill their lists as results come in. setUp starts the server and makes it the only
 * configured site, under the key "loop"; tearDown stops it. Loading that finishes later is awaited
 * with idleUntil, which drains the main looper until a condition holds. Other checks cover a file
 * screen's permission result, starting speech recognition from a mic, and a video list's paging
 * state.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.A_2;

import com.fongmi.android.tv.bean.Page;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.FileActivity;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.custom.CustomMic;

import fi.iki.elonen.NanoHTTPD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.SiteConfig;
import app.core.SharedHelper;
import app.fragment.TypeFragment;
import app.fragment.VodListFragment;

@RunWith(RobolectricTestRunner.class)
public class TypedCallbackScreensTest {

    /**
     * A site on loopback: ?wd= finds two videos; ?t=&pg= gives page pg of 3 with two videos, in
     * list style when t is "list".
     */
    private final NanoHTTPD site = new NanoHTTPD("localhost", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            // Parameters come from getParms, so any that are absent are null; a search request is
            // told apart only by wd being present.
            String wd = session.getParms().get("wd"), t = session.getParms().get("t"), pg = session.getParms().get("pg");
            if (wd != null) return newFixedLengthResponse("{\"list\":[{\"vod_name\":\"" + wd + " 1\"},{\"vod_name\":\"" + wd + " 2\"}]}");
            // pg is put in as given, so the page echoes what the client asked for, and names join
            // t, pg and a letter, e.g. list2a.
            return newFixedLengthResponse("{\"page\":" + pg + ",\"pagecount\":3," + ("list".equals(t) ? "\"style\":{\"type\":\"list\"}," : "")
                    + "\"list\":[{\"vod_name\":\"" + t + pg + "a\"},{\"vod_name\":\"" + t + pg + "b\"}]}");
        }
    };

    @Before
    public void setUp() throws Exception {
        site.start();
        SiteConfig.instance.sites.clear();
        // Port 0 in the constructor lets the server choose a free port, so the URL can only be
        // built after start, from getListeningPort.
        SiteConfig.instance.sites.add(new Site("loop", "Loopback", "http://localhost:" + site.getListeningPort() + "/", null));
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds; each pass runs the queued main-looper tasks, then sleeps 10
        // ms so work on other threads can post back.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A category of the "loop" site, its arguments set as the screen that opens it sets them. */
    private static TypeFragment category(String typeId) {
        TypeFragment fragment = new TypeFragment();
        fragment.t.putString("key", "loop");
        fragment.t.putString("typeId", typeId);
        return fragment;
    }

    @Test
    public void permissionResultOpensStorageOrStartsTheMic() {
        FileActivity asking = Robolectric.buildActivity(FileActivity.class).setup().get();
        assertNull(asking.directory);
        // A denied grant, -1, finishes the screen without setting a directory.
        asking.onRequestPermissionsResult(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
        assertTrue(asking.isFinishing());
        // Once granted, a freshly built screen opens straight on the external storage root.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        FileActivity files = Robolectric.buildActivity(FileActivity.class).setup().get();
        assertEquals(Environment.getExternalStorageDirectory(), files.directory);
        CustomMic mic = new CustomMic(files, null);
        // Type 0 wraps the mic: a false result starts no recognizer, while true starts one with
        // the recognize-speech action.
        new TypedCallback(mic, 0).onResult(false);
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        new TypedCallback(mic, 0).onResult(true);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent().getAction());
        ShadowSpeechRecognizer.getLatestSpeechRecognizer().destroy();
    }

    @Test
    public void homePageFromStubsShowsRowsOfNames() throws Exception {
        // The intent's data names a stub JSON file for the home screen to load its rows from.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN, Uri.parse("stubs/home.json"))).setup().get();
        idleUntil(() -> activity.result != null);
        // Six videos as cards, five across: two rows and no progress row.
        assertEquals(2, activity.rowAdapter.getCount());
        assertEquals(5, ((A_2) activity.rowAdapter.getItem(0)).adapter.getCount());
        FrameLayout parent = new FrameLayout(activity);
        // A row's view joins the names of its cards with two spaces, a bar and two spaces.
        assertEquals("Big Buck Bunny  |  Sintel  |  Tears of Steel  |  Elephants Dream  |  Cosmos Laundromat", ((TextView) activity.rowAdapter.getView(0, null, parent)).getText().toString());
        assertEquals("Spring", ((TextView) activity.rowAdapter.getView(1, null, parent)).getText().toString());
    }

    @Test
    public void collectScreenGathersWhatTheSitesFind() throws Exception {
        // The keyword extra starts the search; a count of 2 means the loopback site plus the entry
        // at index 0.
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("keyword", "cat")).setup().get();
        idleUntil(() -> activity.collectAdapter.getCount() == 2);
        assertEquals("Loopback", activity.collectAdapter.getItem(1).toString());
        // Page 0 gathers all results and page 1 holds the loopback site's own; with one site both
        // show the same two names.
        VodListFragment all = (VodListFragment) activity.binding.viewPager.getAdapter().createItem(activity.binding.viewPager, 0);
        assertEquals("[cat 1, cat 2]", all.adapter.first.toString());
        activity.binding.viewPager.setCurrentItem(1);
        VodListFragment loopback = (VodListFragment) activity.binding.viewPager.getAdapter().createItem(activity.binding.viewPager, 1);
        assertEquals("[cat 1, cat 2]", loopback.adapter.first.toString());
        // Only the page made current by setCurrentItem is shown.
        assertTrue(loopback.getView().isShown());
        assertFalse(all.getView().isShown());
    }

    @Test
    public void vodListPageAddsItsVideos() throws Exception {
        VodListFragment fragment = new VodListFragment();
        // Type 22 makes onChanged feed a result to a video list: its names are appended, and page
        // 2 of 2 leaves nothing more to load.
        new TypedCallback(fragment, 22).onChanged(Result.fromJson("{\"page\":2,\"pagecount\":2,\"list\":[{\"vod_name\":\"a\"}]}"));
        assertEquals("[a]", fragment.adapter.first.toString());
        assertEquals(2, fragment.pageState.page);
        assertFalse(fragment.pageState.hasMore);
    }

    @Test
    public void categoryPagesLoadUntilTheListFillsThenRestoreThePosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TypeFragment list = category("list");
        TypeFragment grid = category("grid");
        // Both categories are added at once, and each keeps loading on its own until hasMore turns
        // false.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, list).add(android.R.id.content, grid).commitNow();
        idleUntil(() -> !list.pageState.hasMore && !grid.pageState.hasMore);
        // Two videos a page: pages 2 and 3 are asked for while the list is short of five items.
        assertEquals("[list1a, list1b, list2a, list2b, list3a, list3b]", list.adapter.first.toString());
        // Grid style groups the six names into three rows, the last row holding page 3's two
        // names, while list style keeps six flat items.
        assertEquals(3, grid.adapter.getCount());
        assertEquals("[grid3a, grid3b]", ((SharedHelper) ((A_2) grid.adapter.getItem(2)).adapter).first.toString());
        // The progress view is hidden once the last page has arrived.
        assertEquals(View.GONE, list.binding.progress.getRoot().getVisibility());
        // A saved position hides the views at the top of the list and is selected once.
        View filter = new View(activity);
        list.binding.gridView.views = List.of(filter);
        // Type 20 is the category result path; an empty list still applies the saved position, and
        // clearing page afterwards is what keeps it from applying twice.
        list.page = new Page("folder", null, 4);
        new TypedCallback(list, 20).onChanged(Result.fromJson("{\"list\":[]}"));
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals(4, list.binding.gridView.getSelectedItemPosition());
        assertNull(list.page);
    }
}
