/*
 * Gives one class several roles, chosen by what target holds: each instance method casts target to
 * the type it needs. resolveUrl needs a ConcurrentHashMap, dispatch a TaskHost, writeStream a
 * BufferPool, the cookie-jar methods a CookieManager, the OkHttp callbacks a ResponseSink and the
 * insets listener a CoordinatorLayout. Calling a method that does not match target's type throws
 * ClassCastException, except in loadForRequest and saveFromResponse, which swallow it. The static
 * helpers do not use target.
 */
package app.bridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import cache.TimedCache;

import codec.FileEncoder;
import codec.ImageSource;

import core.AppHolder;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.ViewHelper;
import insets.WindowInsetsWrapper;

import layout.ChildLayoutParams;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Response;

import pool.BufferPool;

import request.Request;

import sink.ResponseSink;

import app.support.AppUtils;

import task.DispatchRunnable;

import web.CookieHolder;
import web.UrlFetcher;

import work.TaskHost;

/**
 * 多用途辅助类：按构造时传入的对象分别承担 cookie 同步、网络回调转发、数据流写文件、
 * 窗口 insets 处理以及脚本内容缓存等工作。
 */
public final class WebHelper implements Callback, FileEncoder, CookieJar, InsetsListener {

    /**
     * Set by a constructor; the no-argument constructor leaves it null until it is assigned.
     */
    public Object target;

    public WebHelper(Object target) {
        this.target = target;
    }

    /**
     * The context sits behind a WeakReference, so this returns null once that reference has been
     * cleared.
     */
    public static Context appContext() {
        return (Context) ((WeakReference) AppHolder.shared.target).get();
    }

    /**
     * 把形如 {@code k=v; k2=v2} 的 cookie 字符串按 URL 写入系统 CookieManager。
     */
    public static void storeCookies(String url, String cookies) {
        try {
            // TextUtils.isEmpty also covers null, so null and "" both return without touching
            // CookieManager.
            if (TextUtils.isEmpty(cookies)) {
                return;
            }
            // Each fragment is passed as split, so "a=1; b=2" stores "a=1" and " b=2" with its
            // leading space. Any Throwable, including a missing CookieManager, is swallowed.
            for (String cookie : cookies.split(";")) {
                ((CookieManager) CookieHolder.shared.target).setCookie(url, cookie);
            }
            ((CookieManager) CookieHolder.shared.target).flush();
        } catch (Throwable ignored) {
        }
    }


    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // When equal insets arrive again, all work is skipped, requestLayout included.
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean drawBackground = insets.topInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawBackground;
            // onDraw is skipped only when there is no status-bar background to draw and no view
            // background; for example, a top inset of 0 with a null background.
            coordinatorLayout.setWillNotDraw(!drawBackground && coordinatorLayout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            // Already-consumed insets are not offered to any child, but the layout is still
            // requested.
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i < childCount) {
                        View child = coordinatorLayout.getChildAt(i);
                        WeakHashMap weakHashMap = ViewHelper.viewMap;
                        // A fitting child's behavior gets the insets first, and what it consumes
                        // is gone for the children after it.
                        if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null) {
                            insets = ((ChildLayoutParams) child.getLayoutParams()).behavior.onApplyWindowInsets(child, insets);
                            if (insets.impl.isConsumed()) {
                                break;
                            }
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as the children's behaviors left them.
        return insets;
    }

    /**
     * 按地址读取脚本内容并缓存在内存中：http 地址从网络下载（失败时读本地缓存文件），
     * assets 与 lib/ 地址从资源读取；其他地址不做处理。
     */
    public String resolveUrl(String url) {
        ConcurrentHashMap cache = (ConcurrentHashMap) target;
        // A cached empty string from a failed download also counts as a hit, so that URL is not
        // fetched again while it stays cached.
        if (cache.containsKey(url)) {
            return (String) cache.get(url);
        }
        // This prefix matches both http and https.
        if (url.startsWith("http")) {
            String content = "";
            try {
                Uri uri = Uri.parse(url);
                byte[] body = UrlFetcher.fetch(url);
                // The file is chosen by the last path segment only, so ".../a/main.js" and
                // ".../b/main.js" both pass "main.js" to getJsFile.
                File file = AppUtils.getJsFile(uri.getLastPathSegment());
                // 非本地地址时在后台线程处理对应的缓存文件
                if (!"127.0.0.1".equals(uri.getHost())) {
                    new Thread(new DispatchRunnable(file, body, 18)).start();
                }
                content = new String(body, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // 网络失败时读取本地缓存文件；仍无则留空
                try {
                    File pinnedFile = AppUtils.getJsFile(Uri.parse(url).getLastPathSegment());
                    if (pinnedFile.exists()) {
                        content = AppUtils.readFileText(pinnedFile);
                    }
                } catch (Exception ignored) {
                }
            }
            // Content is stored even when it is empty after both the fetch and the file read
            // failed.
            cache.put(url, content);
        }
        // An http URL cannot also start with "assets" or "lib/", so at most one of these branches
        // stores a value.
        if (url.startsWith("assets")) {
            cache.put(url, com.bumptech.glide.c_2.V(url));
        }
        if (url.startsWith("lib/")) {
            // A library path gets a "js/" prefix, so "lib/a.js" becomes "js/lib/a.js".
            cache.put(url, com.bumptech.glide.c_2.V("js/" + url));
        }
        // Any URL with another prefix is never stored, so this returns null for it.
        return (String) cache.get(url);
    }


    /**
     * Returns at once; the request is handled later on the TaskHost's executor.
     */
    public void dispatch(Request request) {
        ((TaskHost) target).executor.execute(new DispatchRunnable(this, request, 19));
    }

    @Override
    public boolean writeStream(Object obj, File file, ImageSource options) {
        InputStream inputStream = (InputStream) obj;
        BufferPool pool = (BufferPool) target;
        // Borrows a 65536-byte buffer that the finally block returns to the pool on every path.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            // Success is set only after close() succeeds, so a failure while closing also returns
            // false. The input stream is not closed here.
            success = true;
        } catch (IOException e) {
            // An IOException becomes a false return, while other exceptions propagate.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public synchronized List loadForRequest(HttpUrl url) {
        try {
            List cookies = new ArrayList();
            String cookieHeader = ((CookieManager) target).getCookie(url.toString());
            // A null or empty cookie header returns the immutable empty list.
            if (TextUtils.isEmpty(cookieHeader)) {
                return Collections.emptyList();
            }
            //处理回环地址
            if ("127.0.0.1".equals(url.host())) {
                return Collections.emptyList();
            }

            for (String rawCookie : cookieHeader.split(";")) {
                // Each fragment is parsed against the request URL; fragments that Cookie.parse
                // rejects are dropped.
                Cookie cookie = Cookie.parse(url, rawCookie);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        } catch (Throwable ignored) {
            // Any Throwable, such as a non-CookieManager target, yields an empty list.
            return Collections.emptyList();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((ResponseSink) target).onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((ResponseSink) target).onResponse(response);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List cookies) {
        try {
            // Loopback responses never write cookies, which matches loadForRequest never sending
            // them.
            if ("127.0.0.1".equals(url.host())) return;
            for (Object cookie : cookies) {
                ((CookieManager) target).setCookie(url.toString(), ((Cookie) cookie).toString());
            }
            ((CookieManager) target).flush();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Type 5 builds a TimedCache; any other value builds the ConcurrentHashMap that resolveUrl
     * casts to, as with the 0 used by SharedHolder.
     */
    public WebHelper(int type) {
        switch (type) {
            case 5:
                this.target = new TimedCache(500L);
                return;
            default:
                this.target = new ConcurrentHashMap<>();
                return;
        }
    }

    public WebHelper() {
    }
}
