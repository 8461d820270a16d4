package com.fongmi.android.tv.bean;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import config.HttpSettings;
import net.Http;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One page of videos as a site's JSON API gives it:
 * {"list": [videos], "page": 1, "pagecount": 3, "style": {"type": "list"}}; every key but
 * "list" may be left out.
 */
public class Result {

    /**
     * A cached pool starts a thread whenever none is idle, so many sites fetched at once don't
     * wait on each other.
     */
    private static final Executor executor = Executors.newCachedThreadPool();

    private final List<Vod> list = new ArrayList<>();
    private int page;
    private int pageCount;
    private Style style;

    public static Result fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Result result = new Result();
        JSONArray list = object.optJSONArray("list");
        // A missing "list" key leaves the page empty; an element that isn't an object throws
        // JSONException.
        for (int i = 0; list != null && i < list.length(); i++) {
            result.list.add(Vod.fromJson(list.getJSONObject(i)));
        }
        // optInt gives 0 when page or pagecount is absent.
        result.page = object.optInt("page");
        result.pageCount = object.optInt("pagecount");
        JSONObject style = object.optJSONObject("style");
        if (style != null) {
            // A style without "type" gets "", which isList treats as cards.
            result.style = new Style(style.optString("type"));
        }
        return result;
    }

    /**
     * Reads the page at uri (an http URL, or else a file path or file URI) off the main thread and
     * hands it to observer on the main thread, each video marked with site. A page that can't be
     * read or parsed is logged and never arrives.
     */
    public static void fetch(String uri, Site site, androidx.lifecycle.Observer observer) {
        executor.execute(() -> {
            try {
                Result result = fromJson(read(uri));
                for (Vod vod : result.list) {
                    // Set on the worker thread before posting, so the observer only sees marked
                    // videos; site may be null, as for the home page.
                    vod.site = site;
                }
                // Posting to the main looper is what lets the observer touch views.
                new Handler(Looper.getMainLooper()).post(() -> observer.onChanged(result));
            } catch (IOException | JSONException e) {
                Log.e("Result", "Can't read " + uri, e);
            }
        });
    }

    private static String read(String uri) throws IOException {
        // Anything starting with "http", https included, goes over the network; the rest is read
        // as a local file.
        if (uri.startsWith("http")) {
            try (Response response = Http.client(HttpSettings.defaults).newCall(new Request.Builder().url(uri).build()).execute()) {
                // The body is read before try-with-resources closes the response; an error status
                // still yields its body text.
                return response.body().string();
            }
        }
        return new String(Files.readAllBytes(Paths.get(Uri.parse(uri).getPath())), StandardCharsets.UTF_8);
    }

    public List<Vod> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * The page's own style first, then fallback, then cards.
     */
    public Style getStyle(Style fallback) {
        // "rect" is the last resort, so this never returns null.
        return style != null ? style : fallback != null ? fallback : new Style("rect");
    }
}
