/*
 * Runs one launch of HomeActivity under Robolectric with native graphics, then lays out, reads and
 * draws the decor view. When a page is given, it polls the main looper until activity.result is
 * set or ten seconds pass. It then checks the visible texts against the result's videos. What
 * counts as shown comes from the recursive collect walk.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches HomeActivity as the launcher would, prints what the screen shows and
 * writes a picture of the window to target/home.png. Given a home page (-Dhome=path or URL), it
 * starts with that page and waits for the rows of its videos; without one the progress row shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void homeComesUpWithTheProgressRowOrTheGivenPage() throws Exception {
        String home = System.getProperty("home", "");
        // A null data URI stands for no page; otherwise the property string is parsed as it
        // stands.
        Intent intent = new Intent(Intent.ACTION_MAIN, home.isEmpty() ? null : Uri.parse(home));
        // setup() takes the activity through create, start, resume and visible, so the window
        // exists before the loop.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // If the page doesn't load within ten seconds, result stays null and reading its list in
        // the else branch throws.
        long end = System.currentTimeMillis() + 10000;
        while (!home.isEmpty() && activity.result == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main thread so far; the sleep gives work on
            // other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(activity.getApplication(), App.instance);
        View root = activity.getWindow().getDecorView();
        // An exact 1280 by 720 pass gives every view a real size before collect and draw, and
        // matches the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        System.out.println("Screen shows: " + shown);
        if (home.isEmpty()) {
            // With no page, the first row item is the string "progress", and its ProgressBar is
            // recorded as [loading].
            assertEquals("progress", activity.rowAdapter.getItem(0));
            assertTrue(shown.contains("[loading]"));
        } else {
            assertFalse(shown.contains("[loading]"));
            for (Vod vod : activity.result.getList()) {
                // Each Vod's toString must appear somewhere in the joined texts; the separator
                // keeps neighbouring texts apart.
                assertTrue(String.join("  |  ", shown).contains(vod.toString()));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target is missing, FileOutputStream
        // throws and the test fails.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the window: " + png.getAbsolutePath());
    }

    /**
     * Depth-first in child order, so texts are listed as the hierarchy nests them; a view that is
     * not VISIBLE is skipped along with its whole subtree.
     */
    private static void collect(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ProgressBar) shown.add("[loading]");
        // Any TextView subclass counts too; empty text is left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) shown.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
