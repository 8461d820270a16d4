/*
 * Gathers many unrelated helpers in one class whose two untyped slots, primary and secondary,
 * change meaning with the constructor that filled them and the kind number it recorded. Static
 * methods work through the shared ResHelper.instance (loading dialog in primary, last toast in
 * secondary), post notifications, and turn content Uris into file paths, copying into the cache
 * directory when no path is known. Instance methods each assume one slot layout: a sentinel-headed
 * grouped list with a key map, a per-key lock table, a digest cache, a JSON container stack,
 * image-load callbacks, DNS rewriting, relative-date parsing, hex decoding, window insets and
 * action-mode forwarding. Most methods cast the slots without checking, so an instance must only
 * be used through the methods that match its construction; otherwise a ClassCastException or
 * NullPointerException follows.
 */
package app.helper;

import actions.ActionModeWrapper;
import actions.CompatActionMode;

import app.player.JsonException;
import base.StringHelper;

import bitmap.BitmapHolder;
import bitmap.BitmapWriter;
import bitmap.BufferedImageStream;
import bitmap.DecodeListener;

import app.bridge.ScriptCallback;

import bytes.ByteWriter;

import cache.DigestHolder;
import cache.KeyLock;

import collection.SimpleMap;

import compat.CompatActivity;
import compat.CompatDelegate;
import compat.FadeListener;
import compat.PatternFactory;

import constraint.ConstraintEntry;
import constraint.ConstraintGroup;
import constraint.CustomAttributes;

import datasource.ContextDataSource;
import datasource.DataReader;
import datasource.SourceFactory;
import datasource.UpstreamFactory;

import date.RelativeDate;

import dialog.DialogBuilder;

import dns.HostMatcher;

import engine.CacheStrategy;
import engine.DrawableResource;
import engine.LoadReadyCallback;
import engine.ObjectFactory;
import engine.SourceCacheKey;
import engine.SourceLoader;

import errors.MissingUnitSupplier;

import factory.PoolCreator;

import json.JsonMap;

import load.ImageSource;
import load.ResourceKey;
import load.ResourceWriter;

import locale.DateLocale;
import locale.EntryMapper;

import locks.LockPool;

import lru.LruStore;

import matching.UnitMatcher;

import menu.MenuModel;
import menu.MenuWrapper;

import metadata.EventEntry;

import model.LoadEntry;

import notification.NotificationSender;
import notification.SideChannelDispatcher;
import notification.SideChannelTask;

import permission.Permissions;

import pool.BitmapCache;
import pool.GroupEntry;
import pool.PoolKey;

import pools.SimplePool;

import res.ResHelper;

import runtime.ScriptRuntime;

import storage.Logs;
import storage.SyncedFileStream;

import support.SharedContract;

import app.support.AppUtils;

import util.Checks;
import util.HexTable;
import util.PassthroughStream;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;
import viewcompat.InsetsRequester;
import viewcompat.PropertyAnimator;
import viewcompat.ViewCompatHelper;

import app.core.SharedHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.net.Uri;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.L_2;

import com.bumptech.glide.load.data.DataFetcher;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.FileActivity;

import java.net.URLDecoder;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Pattern;

import okhttp3.Dns;
import okhttp3.dnsoverhttps.DnsOverHttps;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The interfaces let one instance be handed to different callers (insets listener, DNS resolver,
 * fetch callback, resource writer, decode listener), but each overriding method reads primary and
 * secondary as the types its own constructor stored there.
 */
public final class AppHelper implements InsetsListener, SharedContract, SourceFactory, DataFetcher.DataCallback, Dns, ResourceWriter, DecodeListener {
    /**
     * Kind number recorded by the constructor; toString reads it, printing the grouped list for
     * kind 18 and falling back to Object.toString for every other kind.
     */
    public final int kind;
    /**
     * Untyped slot whose content is fixed by the constructor used, for example a Rect, a File, a
     * lock map, a JSON container stack, a list head or a date locale; methods cast it without
     * checking.
     */
    public Object primary;
    /**
     * Second untyped slot paired with primary; on the shared ResHelper.instance, showToast keeps
     * the last toast here while the loading dialog sits in primary.
     */
    public Object secondary;



    /**
     * Sets only kind and leaves both slots null, so any method that reads them needs them assigned
     * first.
     */
    public AppHelper(int kindId, boolean emptyBuffer) {
        this.kind = kindId;
    }

    public static void showLoadingDialog(Context context) {
        // A dialog still shown from an earlier call is dismissed first, so the reference in
        // ResHelper.instance.primary is replaced rather than lost while still on screen.
        dismissLoadingDialog();
        AppHelper owner = ResHelper.instance;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the cast below requires the root view to be a ProgressBar,
        // otherwise a ClassCastException ends the call before any dialog exists.
        View rootView = inflater.inflate(2131624210, null, false);

        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ProgressBar progressBar = (ProgressBar) rootView;
            Dialog dialog = new DialogBuilder(context).setView(progressBar).create();

            // Stored before show() so dismissLoadingDialog can reach this dialog later.
            owner.primary = dialog;
            // A transparent window background leaves only the progress bar visible over the
            // screen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }

    public static void showToastResource(int resId) {
        // Resource id 0 is treated as no message: nothing happens, and unlike showToast with an
        // empty string, a toast already on screen stays visible.
        if (resId != 0) {
            showToast(ResHelper.getString(resId));
        }
    }

    /**
     * Nothing is posted unless the permission is granted.
     */
    public static void postNotification(Notification notification) {
        int perm = Permissions.check(App.instance, "android.permission.POST_NOTIFICATIONS");
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        App app = App.instance;

        NotificationSender sender = new NotificationSender(app);
        Bundle bundle = notification.extras;
        NotificationManager manager = sender.manager;
        // A notification opts into the side channel through this boolean extra; a null extras
        // bundle counts as false.
        boolean useSide = (bundle != null) && bundle.getBoolean("android.support.useSideChannel");

        if (useSide) {
            SideChannelTask task = new SideChannelTask(app.getPackageName(), notification);

            // The dispatcher lives in a static field and is created lazily; holding
            // sideChannelLock makes the null check and creation happen once even when two threads
            // post together, and the message is handed to its handler while the lock is still
            // held.
            synchronized (NotificationSender.sideChannelLock) {
                if (NotificationSender.sideChannel == null) {
                    Context appCtx = app.getApplicationContext();
                    NotificationSender.sideChannel = new SideChannelDispatcher(appCtx);
                }
                Handler handler = NotificationSender.sideChannel.handler;
                Message msg = handler.obtainMessage(0, task);
                msg.sendToTarget();
            }

            // On the side-channel path delivery is left to the dispatcher's handler, and the local
            // manager cancels whatever is posted under the fixed id with a null tag.
            int notifId = 9527;
            manager.cancel(null, notifId);
        } else {
            // Every direct post uses the same id and a null tag, so each new notification replaces
            // the previous one instead of adding another.
            int notifId = 9527;
            manager.notify(null, notifId, notification);
        }
    }

    public static void showToast(String message) {
        AppHelper owner = ResHelper.instance;

        // The previous toast is cancelled before the new text is checked, so a null or empty
        // message just clears the screen; secondary keeps pointing at the cancelled toast until a
        // non-empty message replaces it.
        Toast existing = (Toast) owner.secondary;
        if (existing != null) {
            existing.cancel();
        }

        boolean empty = TextUtils.isEmpty(message);
        if (!empty) {
            App app = App.instance;
            // Made with the application context rather than an Activity, and shown for the long
            // duration.
            Toast newToast = Toast.makeText(app, message, Toast.LENGTH_LONG);
            owner.secondary = newToast;
            newToast.show();
        }
    }

    public static void dismissLoadingDialog() {
        AppHelper owner = ResHelper.instance;
        // Any exception from dismiss() is swallowed; primary is not cleared, so a later call
        // dismisses the same dialog object again.
        try {
            Dialog dialog = (Dialog) owner.primary;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the "_data" column of the first row for uri; returns null when the provider gives no
     * cursor, the cursor has no rows, or any Exception occurs, including a provider that lacks
     * that column.
     */
    public static String queryDataColumn(ContextWrapper contextWrapper, Uri uri) {
        String[] projection = new String[]{"_data"};
        ContentResolver resolver = contextWrapper.getContentResolver();
        Cursor cursor = resolver.query(uri, projection, null, null, null);

        // The nested try reproduces try-with-resources: on failure the cursor is closed, a close
        // failure is attached as suppressed, and the original throwable is rethrown to the outer
        // catch, which swallows Exceptions but lets Errors propagate.
        if (cursor != null) {
            try {
                String value = null;
                try {
                    if (cursor.moveToFirst()) {
                        String colName = projection[0];
                        int idx = cursor.getColumnIndexOrThrow(colName);
                        value = cursor.getString(idx);
                    }
                } catch (Throwable throwable) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                cursor.close();
                return value;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Joins the localized string and the throwable's message with a newline, e.g. "Load failed"
     * and "timeout" give "Load failed\ntimeout"; a null or empty message yields the localized
     * string alone.
     */
    public static String buildErrorMessage(int languageId, Throwable throwable) {
        Throwable err = throwable;
        String msg = err.getMessage();
        boolean noMessage = TextUtils.isEmpty(msg);
        if (noMessage) {
            return ResHelper.getString(languageId);
        }

        String languageString = ResHelper.getString(languageId);
        String errorMessage = err.getMessage();
        String result = languageString + "\n" + errorMessage;
        return result;
    }

    /**
     * Tries document-provider rules by authority first, then the plain content "_data" column or
     * the file path; any path found is URL-decoded. When none is found, the content is copied into
     * the cache directory and the copy's path is returned, or null when copying cannot happen.
     */
    public static String resolveFilePath(ContextWrapper contextWrapper, Uri uri) {
        String candidate = null;
        if (uri == null) {
            return null;
        }

        Context context = contextWrapper;
        Uri source = uri;
        boolean hasDocId = DocumentsContract.isDocumentUri(context, source);

        if (hasDocId) {
            String documentId = DocumentsContract.getDocumentId(source);
            // Document ids have the form "type:rest": split at the first ':' only, so a name
            // with ':' in it stays whole in parts[1].
            String[] parts = documentId.split(":", 2);
            String authority = source.getAuthority();

            // Example: "primary:Movies/a.mp4" becomes the external storage directory plus
            // "/Movies/a.mp4"; a bare "primary" yields the directory followed by "/".
            if ("com.android.externalstorage.documents".equals(authority)) {
                String type = parts[0];
                boolean isPrimary = "primary".equalsIgnoreCase(type);
                if (isPrimary) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();

                    if (parts.length > 1) {
                        String pathSuffix = parts[1];
                        StringBuilder append = new StringBuilder().append(externalStorageDirectory).append("/");
                        candidate = append.append(pathSuffix).toString();
                    } else {
                        candidate = externalStorageDirectory + "/";
                    }
                } else {
                    // Non-primary volumes map under /storage with every ':' turned into '/', e.g.
                    // "ABCD-1234:Music" gives "/storage/ABCD-1234/Music".
                    candidate = "/storage/" + documentId.replace(":", "/");
                }
            } else if ("com.android.providers.downloads.documents".equals(source.getAuthority())) {
                // The display name is read first because three cases follow: a "raw:" id already
                // holds the path, a known display name is placed under the public Download folder,
                // and otherwise the id is treated as a numeric download id.
                String columnName = "_display_name";
                String[] projection = new String[]{columnName};

                ContentResolver resolver = contextWrapper.getContentResolver();

                Cursor cursor = resolver.query(source, projection, null, null, null);
                String displayName = null;
                if (cursor != null) {
                    try {
                        String name = null;
                        try {
                            boolean hasFirst = cursor.moveToFirst();
                            if (hasFirst) {
                                int index = cursor.getColumnIndexOrThrow(projection[0]);
                                name = cursor.getString(index);
                            }
                        } catch (Throwable throwable) {
                            try {
                                cursor.close();
                            } catch (Throwable suppressed) {
                                throwable.addSuppressed(suppressed);
                            }
                            throw throwable;
                        }
                        cursor.close();
                        displayName = name;
                    } catch (Exception ex) {
                    }
                }

                if (documentId.startsWith("raw:")) {
                    // Only the first "raw:" is removed, so
                    // "raw:/storage/emulated/0/Download/a.mp4" keeps everything after the prefix.
                    candidate = documentId.replaceFirst("raw:", "");
                } else if (displayName != null) {
                    StringBuilder append = new StringBuilder();
                    String storageRoot = Environment.getExternalStorageDirectory() + "/Download/";
                    candidate = append.append(storageRoot).append(displayName).toString();
                } else {
                    Uri base = Uri.parse("content://downloads/public_downloads");
                    // parseLong runs outside any try block here, so a non-numeric id with no
                    // display name throws NumberFormatException to the caller.
                    long idValue = Long.parseLong(documentId);
                    Uri downloadsUri = ContentUris.withAppendedId(base, idValue);
                    candidate = queryDataColumn(contextWrapper, downloadsUri);
                }
            } else if ("com.android.providers.media.documents".equals(source.getAuthority())) {
                // The type before ':' selects the MediaStore collection (video, image, audio, or
                // the general files collection for anything else) and the part after ':' is the
                // row id, e.g. "video:42" queries row 42 of the video collection.
                String mediaId = parts[0];
                boolean handled = false;
                String output = null;

                boolean matchesVideo = mediaId.equals("video");
                if (matchesVideo) {
                    // From API 29 the collection is requested for the "external" volume by name;
                    // older releases use the EXTERNAL_CONTENT_URI constant.
                    boolean sdkRange = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                    String externalVolume = "external";

                    Uri collectionUri;
                    if (sdkRange) {
                        collectionUri = MediaStore.Video.Media.getContentUri(externalVolume);
                    } else {
                        collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }

                    long idValue = Long.parseLong(parts[1]);
                    Uri targetUri = ContentUris.withAppendedId(collectionUri, idValue);
                    output = queryDataColumn(contextWrapper, targetUri);
                    handled = true;
                }

                if (!handled) {
                    boolean matchesImage = mediaId.equals("image");
                    if (matchesImage) {
                        boolean sdkRange = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                        String externalVolume = "external";

                        Uri collectionUri;
                        if (sdkRange) {
                            collectionUri = MediaStore.Images.Media.getContentUri(externalVolume);
                        } else {
                            collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        }

                        long idValue = Long.parseLong(parts[1]);
                        Uri targetUri = ContentUris.withAppendedId(collectionUri, idValue);
                        output = queryDataColumn(contextWrapper, targetUri);
                        handled = true;
                    }
                }

                if (!handled) {
                    boolean matchesAudio = mediaId.equals("audio");
                    if (matchesAudio) {
                        boolean sdkRange = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                        String externalVolume = "external";

                        Uri collectionUri;
                        if (sdkRange) {
                            collectionUri = MediaStore.Audio.Media.getContentUri(externalVolume);
                        } else {
                            collectionUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        long idValue = Long.parseLong(parts[1]);
                        Uri targetUri = ContentUris.withAppendedId(collectionUri, idValue);
                        output = queryDataColumn(contextWrapper, targetUri);
                    } else {
                        Uri base = MediaStore.Files.getContentUri("external");
                        long idValue = Long.parseLong(parts[1]);
                        Uri targetUri = ContentUris.withAppendedId(base, idValue);
                        output = queryDataColumn(contextWrapper, targetUri);
                    }
                }

                candidate = output;
            }
        } else {
            String scheme = source.getScheme();
            boolean isContent = "content".equals(scheme);

            // Non-document content Uris go straight to the "_data" column and file Uris use their
            // path; any other scheme leaves candidate null and falls through to the copy below.
            if (isContent) {
                candidate = queryDataColumn(contextWrapper, source);
            } else {
                boolean isFile = "file".equalsIgnoreCase(scheme);

                if (isFile) {
                    candidate = source.getPath();
                }
            }
        }

        if (candidate != null) {
            // Percent escapes are decoded with the one-argument URLDecoder.decode, e.g. "%20"
            // becomes a space.
            return URLDecoder.decode(candidate);
        }

        // No direct path known: copy the content into the cache directory and use that file.
        String columnName = "_display_name";
        String[] projection = new String[]{columnName};

        ContentResolver resolver = contextWrapper.getContentResolver();

        // The copy needs a row: its display name becomes the file name inside
        // AppUtils.getCacheDir(); with no cursor, no row, no input stream or any Exception, the
        // result stays null.
        Cursor cursor = resolver.query(source, projection, null, null, null);
        if (cursor != null) {
            try {
                String outPath = null;
                try {
                    boolean hasFirst = cursor.moveToFirst();
                    if (hasFirst) {
                        InputStream stream = contextWrapper.getContentResolver().openInputStream(source);
                        if (stream != null) {
                            String sourceName = projection[0];
                            int nameIndex = cursor.getColumnIndexOrThrow(sourceName);
                            String suggestedName = cursor.getString(nameIndex);

                            File targetDir = AppUtils.getCacheDir();
                            File target = new File(targetDir, suggestedName);
                            // The canonical target must start with the cache directory's canonical
                            // path plus a separator; a display name such as "../x" resolves
                            // outside it, so the stream is closed, nothing is written and outPath
                            // stays null.
                            String dirPath = targetDir.getCanonicalPath() + File.separator;
                            if (target.getCanonicalPath().startsWith(dirPath)) {
                                AppUtils.copyStreamToFile(target, stream);

                                outPath = target.getAbsolutePath();
                            } else {
                                stream.close();
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                cursor.close();
                candidate = outPath;
            } catch (Exception ignore) {
            }
        }

        return candidate;
    }

    /**
     * The view itself gets the insets first; when something is left unconsumed, the same insets go
     * to every child and each side is lowered to the smallest value any child returned, starting
     * from the view's own values. Example: left 48 with children returning 0 and 48 ends at 0. The
     * Rect in primary is reused between calls as scratch storage, and the rewritten insets are
     * returned.
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        InsetsCompat applied = ViewCompatHelper.onApplyInsets(view, insets);
        if (!applied.impl.isConsumed()) {
            Rect rect = (Rect) this.primary;
            rect.left = applied.getLeft();
            rect.top = applied.getTop();
            rect.right = applied.getRight();
            rect.bottom = applied.getBottom();
            InsetsViewGroup group = (InsetsViewGroup) this.secondary;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                InsetsCompat childInsets = ViewCompatHelper.dispatchInsets(child, applied);
                rect.left = Math.min(childInsets.getLeft(), rect.left);
                rect.top = Math.min(childInsets.getTop(), rect.top);
                rect.right = Math.min(childInsets.getRight(), rect.right);
                rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
            }
            applied = applied.replace(rect.left, rect.top, rect.right, rect.bottom);
        }
        return applied;
    }

    /**
     * Appends value to the group for key. A key seen for the first time gets an entry linked just
     * before the head sentinel, the least recently used end that evictLeastRecent scans first; an
     * existing key keeps its place in the list while the passed key goes to offer().
     */
    public final void putInLruCache(PoolKey key, Object value) {
        HashMap map = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) map.get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            entry.prev = entry;
            GroupEntry head = (GroupEntry) this.primary;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            map.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        // Values for one key form a stack: getFromLruCache and evictLeastRecent both take from the
        // end of this list, so the last value added is the first returned.
        entry.values.add(value);
    }

    /**
     * Drops one holder of the per-key lock. Example: holders 2 becomes 1 and the entry stays;
     * holders 1 becomes 0, so the entry is removed from the map and handed back to the LockPool in
     * secondary. A key with no entry fails in Checks.notNull, and a count below 1 throws
     * IllegalStateException, both before anything is unlocked.
     */
    public final void releaseKeyLock(String safeKey) {
        KeyLock keyLock;
        synchronized (this) {
            HashMap map = (HashMap) this.primary;
            Object found = map.get(safeKey);
            Checks.notNull(found, "Argument must not be null");
            keyLock = (KeyLock) found;
            int holders = keyLock.holders;
            if (holders >= 1) {
                int remaining = holders - 1;
                keyLock.holders = remaining;
                if (remaining == 0) {
                    KeyLock removedLock = (KeyLock) ((HashMap) this.primary).remove(safeKey);
                    // Removal must return the very lock that was counted; otherwise an
                    // IllegalStateException names both locks and the key.
                    if (removedLock.equals(keyLock)) {
                        LockPool lockPool = (LockPool) this.secondary;
                        lockPool.release(removedLock);
                    } else {
                        StringBuilder sb = new StringBuilder("Removed the wrong lock, expected to remove: ");
                        sb.append(keyLock);
                        sb.append(", but actually removed: ");
                        sb.append(removedLock);
                        sb.append(", safeKey: ");
                        sb.append(safeKey);
                        throw new IllegalStateException(sb.toString());
                    }
                }
            } else {
                StringBuilder sb2 = new StringBuilder("Cannot release a lock that is not held, safeKey: ");
                sb2.append(safeKey);
                sb2.append(", interestedThreads: ");
                sb2.append(keyLock.holders);
                throw new IllegalStateException(sb2.toString());
            }
        }
        // The lock is released after leaving the monitor on this object, so counting and unlocking
        // are separate steps; only paths that did not throw reach it.
        keyLock.lock.unlock();
    }

    /**
     * Walks from the least recently used end (head.prev) toward the head. The first entry with a
     * value gives up its last value and stays linked; each entry found empty on the way is
     * unlinked, removed from the map and its key passed to offer(). Returns null once the walk
     * reaches the head sentinel, meaning no values remain anywhere.
     */
    public final Object evictLeastRecent() {
        GroupEntry head = (GroupEntry) this.primary;
        GroupEntry entry = head.prev;
        while (true) {
            if (entry.equals(head)) {
                return null;
            }
            ArrayList values = entry.values;
            int size = 0;
            if (values != null) {
                size = values.size();
            }
            Object value = null;
            if (size > 0) {
                value = values.remove(size - 1);
            }
            if (value != null) {
                return value;
            }
            GroupEntry prevEntry = entry.prev;
            prevEntry.next = entry.next;
            entry.next.prev = prevEntry;
            HashMap map = (HashMap) this.secondary;
            PoolKey key = entry.key;
            map.remove(key);
            key.offer();
            // entry.prev still points to the neighbour after unlinking, so the walk continues
            // toward the head.
            entry = entry.prev;
        }
    }

    public void openFilePicker(String[] fileTypes) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.putExtra("android.intent.extra.MIME_TYPES", fileTypes);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);

        App appInstance = App.instance;
        PackageManager packageManager = appInstance.getPackageManager();
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // With an Activity in primary, FileActivity is started from it with request code 9999; if
        // a Fragment is also set in secondary, a second launch follows from the fragment, so both
        // happen when both slots are filled.
        Activity targetActivity = (Activity) this.primary;
        if (targetActivity != null) {
            Intent pickerIntent = new Intent(targetActivity, FileActivity.class);
            targetActivity.startActivityForResult(pickerIntent, 9999);
        }

        Fragment fragment = (Fragment) this.secondary;
        if (fragment != null) {
            CompatActivity activity = fragment.e();

            Intent pickerFragIntent = new Intent(activity, FileActivity.class);

            // Both checks throw IllegalStateException before anything is queued or launched, so a
            // failed check leaves no pending record behind.
            if (fragment.G == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }

            FragmentManager manager = fragment.o();
            if (manager.A == null) {
                String errorMessage = "Starting activity with a requestCode requires a FragmentActivity host";
                throw new IllegalStateException(errorMessage);
            }

            String fragmentId = fragment.s;
            int requestCodePending = 9999;

            // Queued before the intent is launched, carrying the fragment's id and the same
            // request code 9999 used by the Activity path.
            L_2 pending = new L_2();
            pending.i = fragmentId;
            pending.n = requestCodePending;

            manager.D.addLast(pending);
            manager.A.a(pickerFragIntent);
        }
    }

    /**
     * Opens the main file for writing while keeping a ".bak" copy: an existing main file is
     * renamed to the backup, unless a backup is already present, in which case the backup is kept
     * and the main file deleted. A failed rename only logs a warning and writing proceeds.
     */
    public final SyncedFileStream openAtomicFile() throws IOException {
        Object primaryObj = this.primary;
        File mainFile = (File) primaryObj;

        boolean mainExists = mainFile.exists();
        if (mainExists) {
            Object secObj = this.secondary;
            File backupFile = (File) secObj;

            boolean backupExists = backupFile.exists();
            if (backupExists) {
                mainFile.delete();
            } else {
                boolean renameOk = mainFile.renameTo(backupFile);
                if (!renameOk) {
                    String message = "Couldn't rename file " + mainFile + " to backup file " + backupFile;
                    Logs.warn("AtomicFile", message);
                }
            }
        }

        try {
            SyncedFileStream file = new SyncedFileStream(mainFile);
            return file;
        } catch (FileNotFoundException firstError) {
            // On FileNotFoundException the parent directories are created and the open retried
            // once; a null parent or mkdirs() returning false throws IOException wrapping the
            // first error, and a second failure wraps the second error.
            File parent = mainFile.getParentFile();
            boolean parentMissing = (parent == null) || !parent.mkdirs();
            if (parentMissing) {
                StringBuilder sb = new StringBuilder("Couldn't create ");
                sb.append(mainFile);
                String msg = sb.toString();
                IOException outErr = new IOException(msg, firstError);
                throw outErr;
            }
            try {
                SyncedFileStream file = new SyncedFileStream(mainFile);
                return file;
            } catch (FileNotFoundException secondError) {
                StringBuilder sb2 = new StringBuilder("Couldn't create ");
                sb2.append(mainFile);
                String msg2 = sb2.toString();
                IOException ioErr = new IOException(msg2, secondError);
                throw ioErr;
            }
        }
    }

    /**
     * True when query equals target. Otherwise, for a locale with an empty word separator, a
     * lowercase substring test decides; with a separator, target must appear in the lowercased
     * query as a whole word, matched by a regex built from the quoted lowercased target.
     */
    public final boolean matchesSearch(String query, String target) {
        boolean isExactMatch = query.equals(target);
        if (isExactMatch) {
            return true;
        }
        DateLocale dateLocale = (DateLocale) this.primary;
        String wordSeparator = dateLocale.wordSeparator();
        boolean wordSeparatorEmpty = wordSeparator.isEmpty();
        if (!wordSeparatorEmpty) {
            String targetLower = target.toLowerCase();
            String quotedTarget = Pattern.quote(targetLower);

            String wordSep = dateLocale.wordSeparator();
            String separatorPattern;
            String spacePattern = " ";
            boolean wordSepIsSpace = wordSep.equals(spacePattern);
            if (wordSepIsSpace) {
                // For a space separator the class also admits other Unicode spaces and digits, so
                // a number written right before a word, as in "2hours", still lets "hours" match
                // on its left side.
                String whitespaceChars = "[ \\t\\xA0\\u1680\\u180e\\u2000-\\u200a\\u202f\\u205f\\u3000\\d]";
                String whitespaceClass = whitespaceChars;
                separatorPattern = whitespaceClass;
            } else {
                String wordSepPattern = dateLocale.wordSeparator();
                // Any other separator is quoted so regex metacharacters in it match literally.
                String quotedSep = Pattern.quote(wordSepPattern);
                separatorPattern = quotedSep;
            }

            // The target word must stand between separators or at the ends of the text.
            String leftBoundary = "(^|";
            String rightBoundary = ")";
            String innerGroup = "($|";
            StringBuilder regexBuilder = new StringBuilder(leftBoundary);
            regexBuilder.append(separatorPattern).append(rightBoundary).append(quotedTarget).append(innerGroup);
            String finalRegex = StringHelper.join(regexBuilder, separatorPattern, rightBoundary);

            String queryNormalized = query.toLowerCase();
            boolean found = AppUtils.matchesRegex(finalRegex, queryNormalized);
            return found;
        }
        // Case-insensitive substring test, e.g. query "3 Min ago" with target "min" gives true
        // because both sides are lowercased first.
        String queryLower = query.toLowerCase();
        String targetLower = target.toLowerCase();
        boolean contains = queryLower.contains(targetLower);
        return contains;
    }

    /**
     * Puts into the container on top of the stack in primary. A JsonMap on top receives the key;
     * anything else there fails the cast and becomes a JsonException, and an empty stack makes
     * peek() throw EmptyStackException.
     */
    public void putJsonValue(Object value, String key) {
        JsonMap target;
        try {
            Object obj = this.primary;
            Stack stack = (Stack) obj;
            Object top = stack.peek();
            target = (JsonMap) top;
        } catch (ClassCastException e) {
            throw new JsonException("Attempted to write a keyed value to a JsonArray");
        }
        target.put(key, value);
    }

    /**
     * The boolean is boxed and stored through putJsonValue, so the same top-of-stack rule applies.
     */
    public void putJsonBoolean(String key, boolean value) {
        this.putJsonValue(value, key);
    }

    /**
     * Splits each string at its first '=' only and stores the pair in the ConcurrentHashMap in
     * primary: "a=b=c" stores key "a" with "b=c", "=x" stores an empty key, and strings without
     * '=' are skipped. A later pair with the same key replaces the earlier value, and
     * synchronizing on this keeps whole batches from interleaving.
     */
    public final synchronized void putQueryPairs(ArrayList pairs) {
        for (String pair : (ArrayList<String>) pairs) {
            String separator = "=";
            boolean hasEquals = pair.contains(separator);
            if (!hasEquals) {
                continue;
            }

            String pattern = separator;
            String[] parts = pair.split(pattern, 2);
            String key = parts[0];
            String value = parts[1];

            Object map = this.primary;
            ConcurrentHashMap concurrent = (ConcurrentHashMap) map;

            String putKey = key;
            String putValue = value;
            concurrent.put(putKey, putValue);
        }
    }

    /**
     * Hashes the key with a pooled digest holder, then hex-encodes the result into the shared
     * HexTable.buffer; the holder goes back to the pool in the finally block even when hashing
     * fails.
     */
    public final String computeDigest(ResourceKey key) {
        Object secondaryObj = this.secondary;
        SimplePool digestPool = (SimplePool) secondaryObj;

        Object poolEntry = digestPool.acquire();
        DigestHolder hasher = (DigestHolder) poolEntry;
        String outputHash;
        try {
            key.updateDigest(hasher.digest);
            byte[] hashBytes = hasher.digest.digest();

            // The buffer is shared, so filling it and copying it into a String both happen under
            // its monitor. The whole buffer becomes the string, so its length must be twice the
            // digest length, e.g. a 32-byte digest fills 64 chars.
            char[] sharedChars = HexTable.buffer;
            synchronized (sharedChars) {
                for (int i = 0; i < hashBytes.length; ++i) {
                    byte currentByte = hashBytes[i];
                    int doubledIndex = i * 2;
                    char[] digits = HexTable.digits;
                    // Each byte yields two chars, high nibble first: unsigned value 167 gives
                    // digits[10] then digits[7], since 167 >>> 4 is 10 and 167 & 0xF is 7.
                    sharedChars[doubledIndex] = digits[(currentByte & 0xFF) >>> 4];
                    sharedChars[doubledIndex + 1] = digits[currentByte & 0xF];
                }

                outputHash = new String(sharedChars);
            }
        } finally {
            digestPool.release(hasher);
        }
        return outputHash;
    }

    /**
     * Acts only when the failed entry is still the loader's current one; callbacks from an entry
     * the loader has moved past are dropped. The failure is reported under the loader's original
     * key with the fetcher and its data source.
     */
    @Override
    public void onLoadFailed(Exception exception) {
        SourceLoader loader = (SourceLoader) this.secondary;
        LoadEntry currentLoader = (LoadEntry) this.primary;

        LoadEntry activeLoader = loader.loadEntry;
        boolean sameLoader = (activeLoader != null) && (activeLoader == currentLoader);
        if (!sameLoader) {
            return;
        }

        LoadReadyCallback sourceCallback = loader.callback;
        SourceCacheKey sourceTag = loader.originalKey;

        DataFetcher resultFetcher = currentLoader.fetcher;
        sourceCallback.onFetchFailed(sourceTag, exception, resultFetcher, resultFetcher.getDataSource());
    }

    /**
     * Same staleness check as onLoadFailed. Non-null data whose source the cache strategy accepts
     * is parked in dataToCache and the work rescheduled with 2 instead of being delivered now;
     * null or non-cacheable data goes straight to onDataFetched with the entry's source key and
     * the loader's original key.
     */
    @Override
    public void onDataReady(Object data) {
        Object thisSecondary = this.secondary;
        SourceLoader pipeline = (SourceLoader) thisSecondary;

        Object thisPrimary = this.primary;
        LoadEntry loader = (LoadEntry) thisPrimary;

        LoadEntry activeLoader = pipeline.loadEntry;
        boolean sameLoader = (activeLoader != null) && (activeLoader == loader);
        if (!sameLoader) {
            return;
        }

        Object outerSecondary = this.secondary;
        SourceLoader activePipeline = (SourceLoader) outerSecondary;

        Object outerPrimary = this.primary;
        LoadEntry currentLoader = (LoadEntry) outerPrimary;

        CacheStrategy strategy = activePipeline.helper.cacheStrategy;
        if ((data != null) && strategy.isDataCacheable(currentLoader.fetcher.getDataSource())) {
            activePipeline.dataToCache = data;
            activePipeline.callback.reschedule(2);
            return;
        }

        LoadReadyCallback sourceCallback = activePipeline.callback;
        ResourceKey sourceTag = currentLoader.sourceKey;
        DataFetcher resultFetcher = currentLoader.fetcher;
        sourceCallback.onDataFetched(sourceTag, data, resultFetcher, resultFetcher.getDataSource(), activePipeline.originalKey);
    }

    /**
     * Each call wraps a fresh reader from the upstream factory in a ContextDataSource bound to the
     * application context that the App constructor stored in primary.
     */
    @Override
    public final DataReader createDataSource() {
        Object thisSecondary = this.secondary;
        UpstreamFactory factoryHolder = (UpstreamFactory) thisSecondary;

        DataReader factory = factoryHolder.createDataSource();
        Object thisPrimary = this.primary;
        Context context = (Context) thisPrimary;

        ContextDataSource dataSource = new ContextDataSource(context, factory);
        return dataSource;
    }

    /**
     * charCount is the number of characters to decode, counted from index 0 of input. It must be
     * even, and it must not exceed input.length(). For example, charCount 6 yields
     * 3 bytes.
     */
    public final byte[] hexToBytes(int charCount, String input) {
        try {
            // Written as a subtraction, the check requires charCount between 0 and input.length();
            // characters after charCount are ignored.
            if (charCount < 0 || input.length() - charCount < 0) {
                throw new IndexOutOfBoundsException("invalid offset and/or length specified");
            }
            if ((charCount & 1) != 0) {
                throw new IOException("a hexadecimal encoding must have an even number of characters");
            }

            int sliceLength = charCount >>> 1;
            byte[] output = new byte[sliceLength];

            // Each output byte comes from two digits looked up in the table; -1 marks an invalid digit.
            int charIndex = 0;
            for (int loopCounter = 0; loopCounter < sliceLength; loopCounter++) {
                char highChar = input.charAt(charIndex);
                byte[] lookup = (byte[]) this.secondary;
                byte highNibble = lookup[highChar];
                char lowChar = input.charAt(charIndex + 1);
                charIndex += 2;
                // If either digit maps to -1 the value goes negative: -1 OR anything is -1, and -1
                // shifted left by 4 stays negative, so one test catches both. Example: table
                // values 10 and 3 give 10 << 4 | 3 = 163, stored as byte -93. A char code of 128
                // or more indexes past the 128-entry table and throws
                // ArrayIndexOutOfBoundsException.
                int fullValue = lookup[lowChar] | highNibble << 4;
                if (fullValue < 0) {
                    throw new IOException("invalid characters encountered in Hex string");
                }
                output[loopCounter] = (byte) fullValue;
            }
            return output;
        } catch (Throwable thrown) {
            // Every throwable, including the checked IOExceptions above, leaves unchanged through
            // sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Serializes into the shared buffer in primary, reset first so the result holds only this
     * event: schemeIdUri and value each followed by a zero byte, then durationMs and id as 8-byte
     * longs, then the raw message data. writeBytes keeps only the low byte of each char. Example:
     * scheme "ab", value "c" and empty data give 3 + 2 + 16 = 21 bytes. Buffer and stream are
     * shared, so calls on one instance must not overlap.
     */
    public byte[] serializeKey(EventEntry message) {
        Object thisPrimary = this.primary;
        ByteArrayOutputStream byteStream = (ByteArrayOutputStream) thisPrimary;
        byteStream.reset();

        Object thisSecondary = this.secondary;
        DataOutputStream dataStream = (DataOutputStream) thisSecondary;

        try {
            dataStream.writeBytes(message.schemeIdUri);
            dataStream.writeByte(0);

            dataStream.writeBytes(message.value);
            dataStream.writeByte(0);

            long durationMs = message.durationMs;
            dataStream.writeLong(durationMs);

            long sequenceId = message.id;
            dataStream.writeLong(sequenceId);

            byte[] payload = message.messageData;
            dataStream.write(payload);

            dataStream.flush();

            byte[] serialized = byteStream.toByteArray();
            return serialized;
        } catch (IOException err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Pops the innermost open container. Depth 1 means only the root is left, which must stay, so
     * a JsonException is thrown instead; each beginJsonObject call is matched by one call here.
     */
    public final void endJsonObject() {
        Object thisPrimary = this.primary;
        Stack containers = (Stack) thisPrimary;
        int containerDepth = containers.size();

        boolean canPop = containerDepth != 1;
        if (canPop) {
            containers.pop();
            return;
        }

        String message = "Cannot end the root object or array";
        JsonException err = new JsonException(message);
        throw err;
    }

    /**
     * Unwraps the drawable resource to its Bitmap, wraps it with the BitmapCache from primary as a
     * BitmapHolder, and returns the BitmapWriter's result unchanged; data must hold a
     * BitmapDrawable for the casts to pass.
     */
    @Override
    public boolean encodeBitmap(Object data, File file, ImageSource options) {
        DrawableResource resourceWrapper = (DrawableResource) data;
        BitmapDrawable drawable = (BitmapDrawable) resourceWrapper.get();
        Bitmap bitmap = drawable.getBitmap();

        Object localState = this.primary;
        BitmapHolder wrappedResource = new BitmapHolder(bitmap, (BitmapCache) localState);

        Object thisSecondary = this.secondary;
        BitmapWriter encoder = (BitmapWriter) thisSecondary;
        boolean success = encoder.encodeBitmap(wrappedResource, file, options);

        return success;
    }

    /**
     * If the passthrough stream in secondary recorded an IOException while reading, a non-null
     * bitmap is first returned to bitmapCache and then the error is rethrown through sneakyThrow;
     * with no recorded error nothing happens.
     */
    @Override
    public final void writeBitmap(Bitmap bitmap, BitmapCache bitmapCache) {
        try {
            PassthroughStream stream = (PassthroughStream) this.secondary;
            IOException err = stream.error;
            if (err != null) {
                if (bitmap != null) {
                    bitmapCache.put(bitmap);
                }
                throw err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the most recently added value for key and relinks its entry right after the head,
     * marking it most recently used. A missing key gets a new, empty entry, so a miss returns null
     * yet leaves a group in the map and list until evictLeastRecent removes it as empty. The
     * unlink steps need entry.prev and entry.next to be non-null, a new entry included.
     */
    public final Object getFromLruCache(PoolKey key) {
        Object map = this.secondary;
        HashMap hashMap = (HashMap) map;
        GroupEntry entry = (GroupEntry) hashMap.get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            hashMap.put(key, entry);
        } else {
            key.offer();
        }
        // Move the entry to the front of the list.
        GroupEntry head = (GroupEntry) this.primary;
        GroupEntry prevItem = entry.prev;
        GroupEntry nextItem = entry.next;
        prevItem.next = nextItem;
        entry.next.prev = prevItem;
        entry.next = head.next;
        entry.prev = head;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList pool = entry.values;
        int size = 0;
        if (pool != null) {
            size = pool.size();
        }
        boolean hasPooled = size > 0;
        Object cached = null;
        if (hasPooled) {
            ArrayList poolStack = entry.values;
            int lastIndex = size - 1;
            cached = poolStack.remove(lastIndex);
        }
        return cached;
    }

    /**
     * Rewrites the host before resolving: every map entry whose pattern HostMatcher accepts
     * replaces hostname with its value, and later entries are tested against the rewritten name,
     * so rules can chain in the map's iteration order. Resolution then uses the DnsOverHttps in
     * secondary, or Dns.SYSTEM when it is null.
     */
    @Override
    public List lookup(String hostname) throws UnknownHostException {
        Object thisPrimary = this.primary;
        ConcurrentHashMap hostMap = (ConcurrentHashMap) thisPrimary;
        Set entrySet = hostMap.entrySet();
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            Map.Entry mapEntry = (Map.Entry) entry;
            String pattern = (String) mapEntry.getKey();
            if (HostMatcher.matches(hostname, pattern)) {
                Object replacement = mapEntry.getValue();
                hostname = (String) replacement;
            }
        }
        Object thisSecondary = this.secondary;
        Dns dnsRef = (DnsOverHttps) thisSecondary;
        if (dnsRef == null) {
            dnsRef = Dns.SYSTEM;
        }
        return dnsRef.lookup(hostname);
    }

    /**
     * Subtracts amount units from the time captured when this instance was built, chosen by
     * ChronoUnit ordinal. SECONDS, MINUTES and HOURS (3 to 5) keep full precision; DAYS, WEEKS and
     * MONTHS (7 to 9) are truncated to the hour; YEARS (10) subtracts the years plus one extra
     * day, then truncates. Any other ordinal returns the stored time unchanged and untruncated.
     * Example: 3 DAYS from 14:37 gives 14:00 three days earlier.
     */
    public final RelativeDate toDateTime(int amount, ChronoUnit chronoUnit) {
        int ordinal = chronoUnit.ordinal();
        boolean needsTruncation = true;

        Object thisSecondary = this.secondary;
        OffsetDateTime offsetDateTime = (OffsetDateTime) thisSecondary;

        switch (ordinal) {
            case 3:
            case 4:
            case 5:
                offsetDateTime = offsetDateTime.minus(amount, chronoUnit);
                needsTruncation = false;
                break;
            case 7:
            case 8:
            case 9:
                offsetDateTime = offsetDateTime.minus(amount, chronoUnit);
                break;
            case 10:
                offsetDateTime = offsetDateTime.minusYears(amount).minusDays(1L);
                break;
            default:
                needsTruncation = false;
                break;
        }

        OffsetDateTime outputDateTime = offsetDateTime;
        if (needsTruncation) {
            outputDateTime = outputDateTime.truncatedTo(ChronoUnit.HOURS);
        }

        RelativeDate dateTime = new RelativeDate(outputDateTime);
        return dateTime;
    }

    /**
     * Looks up the key's digest string in the LRU store and computes it on a miss. The store's
     * monitor is held only for the get and the put, not while hashing, so two threads missing at
     * once may both compute, with equal results; the put runs on hits as well.
     */
    public String getCacheKey(ResourceKey key) {
        String safeKey;
        synchronized ((LruStore) this.primary) {
            LruStore cache = (LruStore) this.primary;
            safeKey = (String) cache.get(key);
        }
        if (safeKey == null) {
            safeKey = this.computeDigest(key);
        }
        synchronized ((LruStore) this.primary) {
            LruStore cache = (LruStore) this.primary;
            cache.put(key, safeKey);
        }
        return safeKey;
    }

    /**
     * The first call copies the HashMap in primary into an unmodifiable map cached in secondary;
     * later calls return that snapshot, so changes made to primary afterwards are not visible
     * through it.
     */
    public synchronized Map getUnmodifiableMap() {
        Object optionMap = this.secondary;
        if (optionMap == null) {
            Object backingMap = this.primary;
            HashMap rawMap = (HashMap) backingMap;
            HashMap copiedMap = new HashMap(rawMap);
            optionMap = Collections.unmodifiableMap(copiedMap);
            this.secondary = optionMap;
        }
        return (Map) optionMap;
    }

    /**
     * Sets markLimit to the current buffer's length while holding the stream's monitor, so it does
     * not interleave with other code synchronized on the same stream.
     */
    @Override
    public void resetCounter() {
        BufferedImageStream stream = (BufferedImageStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    // Multiplies the 16-byte block in place using the precomputed table, one byte at a time.
    public void mixBlock(byte[] block) {
        Object hField = this.secondary;
        long[][] hTable = (long[][]) hField;

        int lastIndex = 15;
        // The table needs 256 rows of two longs, one per byte value; h1 holds the upper 64 bits of
        // the 128-bit running value and h2 the lower, starting from the row for the last byte.
        int lastByte = block[lastIndex] & 0xFF;
        long[] h = hTable[lastByte];
        long h1 = h[0];
        long h2 = h[1];
        int index = 14;
        while (index >= 0) {
            Object hField2 = this.secondary;
            long[][] hTable2 = (long[][]) hField2;

            byte[] current = block;
            int byteIndex = index;
            int byteRaw = current[byteIndex] & 0xFF;

            long[] row = hTable2[byteRaw];

            // Each step shifts the 128-bit value right by 8 bits: tempHigh captures h2's low byte
            // moved to the top, h1's low byte carries into h2, and the byte shifted out is folded
            // back into h1 by XOR with itself shifted by 0, 1, 2 and 7 bits before the row for the
            // next byte is XORed in.
            long tempHigh = h2 << 56;
            h2 = h2 >>> 8;

            long h2Carry = (h1 << 56) | h2;
            h2 = h2Carry ^ row[1];

            long h1Shifted = h1 >>> 8;
            h1 = h1Shifted ^ row[0] ^ tempHigh ^ (tempHigh >>> 1) ^ (tempHigh >>> 2) ^ (tempHigh >>> 7);

            index += -1;
        }

        // The result overwrites the block, h1 into bytes 0 to 7 and h2 into bytes 8 to 15.
        ByteWriter.putLong(block, 0, h1);
        ByteWriter.putLong(block, 8, h2);
        return;
    }

    @Override
    public String toString() {
        // Kind 18 prints groups from most to least recently used as "{key:count}"; the trailing ",
        // " after the last group is cut, so two groups print as "GroupedLinkedMap( {a:2}, {b:0} )"
        // and an empty list as "GroupedLinkedMap(  )".
        switch (this.kind) {
            case 18: {
                StringBuilder sb = new StringBuilder();
                String prefix = "GroupedLinkedMap( ";
                sb.append(prefix);

                GroupEntry head = (GroupEntry) this.primary;
                GroupEntry node = head.next;
                boolean hasEntry = false;

                while (true) {
                    boolean reachedEnd = node.equals(head);
                    if (reachedEnd) {
                        break;
                    }

                    sb.append('{');

                    PoolKey key = node.key;
                    sb.append(key);
                    sb.append(':');

                    ArrayList values = node.values;
                    int valueCount = 0;
                    if (values != null) {
                        valueCount = values.size();
                    }
                    sb.append(valueCount);

                    String suffix = "}, ";
                    sb.append(suffix);

                    GroupEntry previous = node;
                    node = previous.next;
                    hasEntry = true;
                }

                if (hasEntry) {
                    int endOffset = 2;
                    int length = sb.length();
                    int start = length - endOffset;
                    sb.delete(start, sb.length());
                }

                String closing = " )";
                sb.append(closing);

                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public int getEncodeStrategy(ImageSource options) {
        return 2;
    }

    /**
     * Creates an empty map, stores it under key in the current top container, then pushes it so
     * later puts land inside it until endJsonObject pops it; the put comes first, so a top that is
     * not a JsonMap fails before anything is pushed.
     */
    public final void beginJsonObject(String key) {
        JsonMap nested = new JsonMap();
        putJsonValue(nested, key);

        Object holder = primary;
        Stack containers = (Stack) holder;

        JsonMap pushedObj = nested;
        containers.push(pushedObj);
    }

    /**
     * Reports the destroy to the wrapped callback first, then tears down the delegate's action
     * mode UI: a pending popup runnable is removed, a running fade is cancelled and replaced by a
     * fade to alpha 0 with a FadeListener, the action mode reference is cleared, insets are
     * requested again and the back callback is updated.
     */
    public void onDestroyActionMode2(CompatActionMode actionMode) {
        Object holder = primary;
        SharedHelper dispatcher = (SharedHelper) holder;

        ActionModeWrapper wrapped = dispatcher.getActionMode(actionMode);
        ActionMode.Callback callback = (ActionMode.Callback) dispatcher.third;
        callback.onDestroyActionMode(wrapped);

        Object outer = secondary;
        CompatDelegate compat = (CompatDelegate) outer;
        if (compat.actionModePopup != null) {
            Runnable cleanup = compat.showPopupRunnable;
            compat.window.getDecorView().removeCallbacks(cleanup);
        }

        if (compat.actionModeView != null) {
            PropertyAnimator pending = compat.fadeAnimation;
            if (pending != null) {
                pending.cancel();
            }

            // Fade out the action mode view
            PropertyAnimator fadeAnim = ViewCompatHelper.animate(compat.actionModeView);

            fadeAnim.alpha(0.0F);
            compat.fadeAnimation = fadeAnim;

            FadeListener listener = new FadeListener(this, 2);
            fadeAnim.setListener(listener);
        }

        compat.actionMode = null;

        ViewGroup content = compat.subDecor;
        InsetsRequester.requestApplyInsets(content);

        compat.updateBackCallback();
        return;
    }

    /**
     * Requests insets on the sub-decor, then forwards the prepare call with wrapped objects. Each
     * MenuModel gets one MenuWrapper, created on first use and kept in the dispatcher's map, so
     * repeated prepares pass the same wrapper; the callback's boolean is returned unchanged.
     */
    public boolean onPrepareActionMode2(CompatActionMode actionMode, MenuModel menu) {
        Object outer = secondary;
        CompatDelegate compat = (CompatDelegate) outer;
        ViewGroup content = compat.subDecor;
        InsetsRequester.requestApplyInsets(content);

        Object holder = primary;
        SharedHelper dispatcher = (SharedHelper) holder;
        ActionModeWrapper wrapped = dispatcher.getActionMode(actionMode);

        Object mapObj = dispatcher.second;
        SimpleMap menuMap = (SimpleMap) mapObj;
        Object wrappedMenuObj = menuMap.get(menu);
        Menu wrappedMenu = (Menu) wrappedMenuObj;

        if (wrappedMenu == null) {
            Context dispatcherCtx = (Context) dispatcher.fourth;
            wrappedMenu = new MenuWrapper(dispatcherCtx, menu);
            menuMap.put(menu, wrappedMenu);
        }

        ActionMode.Callback callback = (ActionMode.Callback) dispatcher.third;
        boolean result = callback.onPrepareActionMode(wrapped, wrappedMenu);
        return result;
    }

    public final RelativeDate parseRelativeDate(String str) {
        Object thisPrimary = this.primary;
        DateLocale dateLocale = (DateLocale) thisPrimary;

        // Special words are checked first, unit by unit: the first token matchesSearch finds in
        // str returns at once with that word's own amount, so the iteration order of the locale's
        // maps decides between overlapping words.
        Map specialCases = dateLocale.specialCases();
        Set entrySet = specialCases.entrySet();
        Iterator iterator = entrySet.iterator();

        while (iterator.hasNext()) {
            Object entryObj = iterator.next();
            Map.Entry entry = (Map.Entry) entryObj;

            Object keyObj = entry.getKey();
            ChronoUnit unit = (ChronoUnit) keyObj;

            Object valueObj = entry.getValue();
            Map wordMap = (Map) valueObj;

            Set wordEntries = wordMap.entrySet();
            Iterator wordIterator = wordEntries.iterator();

            while (wordIterator.hasNext()) {
                Object wordEntryObj = wordIterator.next();
                Map.Entry wordEntry = (Map.Entry) wordEntryObj;

                Object wordKeyObj = wordEntry.getKey();
                String token = (String) wordKeyObj;

                Object amountObj = wordEntry.getValue();
                Integer amount = (Integer) amountObj;

                int amountValue = amount.intValue();
                boolean matches = this.matchesSearch(str, token);
                if (matches) {
                    ChronoUnit usedUnit = unit;
                    RelativeDate resultDate = this.toDateTime(amountValue, usedUnit);
                    return resultDate;
                }
            }
        }

        // Without a special word the amount is every digit in str joined together: "5 minutes ago"
        // gives 5 and "1 hour 30" gives 130. No digits, or a run too long for an int, makes
        // parseInt throw and leaves the default 1.
        int defaultAmount = 1;
        int parsedAmount = defaultAmount;

        try {
            String numericInput = str;
            String nonDigitPattern = "\\D+";
            String digitsOnly = numericInput.replaceAll(nonDigitPattern, "");
            parsedAmount = Integer.parseInt(digitsOnly);
        } catch (NumberFormatException e) {
        }

        // The unit is the first locale entry UnitMatcher accepts for str, mapped by EntryMapper to
        // a ChronoUnit; when none is accepted the supplier's exception is thrown, so an
        // unrecognised string does not fall back to a default unit.
        ChronoUnit fallbackUnit = (ChronoUnit) dateLocale.asMap().entrySet().stream()
                .filter(new UnitMatcher(this, str, 0))
                .map(new EntryMapper(14))
                .findFirst()
                .orElseThrow(new MissingUnitSupplier(str, 2));
        RelativeDate fallbackDate = this.toDateTime(parsedAmount, fallbackUnit);
        return fallbackDate;
    }

    /**
     * Handles only the first "id" attribute: it resolves the set's id, parses the whole
     * ConstraintSet body, stores the result in the SparseArray in secondary and breaks out of the
     * attribute loop. Without an id attribute nothing is parsed or stored.
     */
    public final void parseConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintGroup newSet = new ConstraintGroup();

        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int i = 0; i < attributeCount; ++i) {
            String attributeName = xmlResourceParser.getAttributeName(i);
            boolean isIdAttribute = "id".equals(attributeName);
            if (!isIdAttribute) {
                continue;
            }

            String idValue = xmlResourceParser.getAttributeValue(i);

            int resolvedId;
            // Values like "@+id/name" resolve the name after '/' through Resources.getIdentifier
            // in this package; values without '/' drop their first char and parse the rest as a
            // number, e.g. "x5" gives 5. A single-char value only logs an error and keeps -1, and
            // a non-numeric rest throws NumberFormatException out of the method.
            boolean containsSlash = idValue.contains("/");
            if (containsSlash) {
                int slashIndex = idValue.indexOf('/');
                int startIndex = slashIndex + 1;
                String resourceName = idValue.substring(startIndex);

                Resources resources = context.getResources();
                String typeDef = "id";
                String packageName = context.getPackageName();

                resolvedId = resources.getIdentifier(resourceName, typeDef, packageName);
            } else {
                resolvedId = -1;
            }

            if (resolvedId == -1) {
                if (idValue.length() > 1) {
                    String resourceName = idValue.substring(1);
                    resolvedId = Integer.parseInt(resourceName);
                } else {
                    String tag = "ConstraintLayoutStates";
                    String errorMessage = "error in parsing id";
                    Log.e(tag, errorMessage);
                }
            }

            try {
                int eventType = xmlResourceParser.getEventType();
                ConstraintEntry activeConstraint = null;

                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xmlResourceParser.next()) {
                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        xmlResourceParser.getName();
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String tagName = xmlResourceParser.getName();

                        // Constraint, Guideline and Barrier start a new active entry from the
                        // tag's attributes, the latter two also marking its layout; the other
                        // known tags fill parts of the active entry and throw when none is open,
                        // and unknown tags are skipped.
                        int typeIndex;
                        switch (tagName) {
                            case "Layout":
                                typeIndex = 5;
                                break;
                            case "Motion":
                                typeIndex = 6;
                                break;
                            case "PropertySet":
                                typeIndex = 3;
                                break;
                            case "Transform":
                                typeIndex = 4;
                                break;
                            case "Guideline":
                                typeIndex = 1;
                                break;
                            case "Barrier":
                                typeIndex = 2;
                                break;
                            case "CustomAttribute":
                                typeIndex = 7;
                                break;
                            case "Constraint":
                                typeIndex = 0;
                                break;
                            default:
                                typeIndex = -1;
                                break;
                        }

                        AttributeSet attributes;
                        switch (typeIndex) {
                            case 0:
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint = ConstraintGroup.fromAttributes(context, attributes);
                                break;
                            case 1:
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint = ConstraintGroup.fromAttributes(context, attributes);
                                activeConstraint.layout.isGuideline = true;
                                break;
                            case 2:
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint = ConstraintGroup.fromAttributes(context, attributes);
                                activeConstraint.layout.helperType = 1;
                                break;
                            case 3:
                                if (activeConstraint == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + xmlResourceParser.getLineNumber());
                                }
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint.propertySet.fill(context, attributes);
                                break;
                            case 4:
                                if (activeConstraint == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + xmlResourceParser.getLineNumber());
                                }
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint.transform.fill(context, attributes);
                                break;
                            case 5:
                                if (activeConstraint == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + xmlResourceParser.getLineNumber());
                                }
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint.layout.fill(context, attributes);
                                break;
                            case 6:
                                if (activeConstraint == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + xmlResourceParser.getLineNumber());
                                }
                                attributes = Xml.asAttributeSet(xmlResourceParser);
                                activeConstraint.motion.fill(context, attributes);
                                break;
                            case 7:
                                if (activeConstraint == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint "
                                            + xmlResourceParser.getLineNumber());
                                }
                                CustomAttributes.parse(context, xmlResourceParser, activeConstraint.customAttributes);
                                break;
                            default:
                                break;
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String tagName = xmlResourceParser.getName();

                        // The ConstraintSet end tag stops parsing and leaves the parser positioned
                        // there for the caller.
                        boolean isEndSet = "ConstraintSet".equals(tagName);
                        if (isEndSet) {
                            break;
                        }

                        boolean isEndConstraint = tagName.equalsIgnoreCase("Constraint") || tagName.equalsIgnoreCase("Guideline");
                        if (isEndConstraint) {
                            Map constraints = newSet.constraints;
                            // A Constraint or Guideline end tag is matched ignoring case. The
                            // entry is stored under its viewId, and a later entry with the same id
                            // replaces it.
                            constraints.put(activeConstraint.viewId, activeConstraint);
                            activeConstraint = null;
                        }
                    }
                }
            } catch (XmlPullParserException xmlPullParserException) {
                // Parse errors are only printed; entries stored before the error are still saved
                // under resolvedId below.
                xmlPullParserException.printStackTrace();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            Object secondaryHolder = this.secondary;
            SparseArray states = (SparseArray) secondaryHolder;

            int stateKey = resolvedId;
            ConstraintGroup stateConstraint = newSet;
            states.put(stateKey, stateConstraint);
            break;
        }
        return;
    }

    /**
     * Plain slot constructor; what primary and secondary hold is decided by the caller and must
     * suit the methods later called on the instance.
     */
    public AppHelper(Object first, Object second, int kindId) {
        this.kind = kindId;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Same as the three-argument form with the slots swapped, first into secondary and second into
     * primary; the boolean only selects this overload.
     */
    public AppHelper(Object first, Object second, int kindId, boolean swapped) {
        this.kind = kindId;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Captures the current UTC time once, so every later toDateTime call on this instance
     * subtracts from the same instant.
     */
    public AppHelper(DateLocale dateLocale) {
        this.kind = 4;
        OffsetDateTime time = OffsetDateTime.now(ZoneOffset.UTC);
        this.primary = dateLocale;
        this.secondary = time;
    }

    public AppHelper(int kindId) {
        this.kind = kindId;
        // Each listed kind prepares the slots its methods expect; unlisted kinds fall to default,
        // which sets up the 512-byte buffer and DataOutputStream used by serializeKey.
        switch (kindId) {
            case 14:
                this.primary = new HashMap<>();
                return;
            case 16:
                this.secondary = new ScriptCallback(this);
                this.primary = new ScriptRuntime();
                return;
            case 18:
                // Kind 18: a sentinel head with a null key plus the key-to-entry map, used by the
                // grouped-list methods and toString.
                this.primary = new GroupEntry(null);
                this.secondary = new HashMap<>();
                return;
            case 19:
                // Kind 19: the safeKey-to-KeyLock map and the pool that releaseKeyLock returns
                // freed locks to.
                this.primary = new HashMap<>();
                this.secondary = new LockPool(1);
                return;
            case 20:
                // Kind 20: the LRU store built with 1000 for getCacheKey and a pool of 10 for
                // computeDigest's digest holders.
                this.primary = new LruStore(1000L);
                this.secondary = PoolCreator.create(10, new ObjectFactory(5));
                return;
            case 21: {
                // Kind 21: primary keeps the sixteen digit codes, and secondary becomes the
                // 128-entry table read by hexToBytes.
                this.primary = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
                this.secondary = new byte[128];
                // Lookup table from character code to hex digit value; -1 marks characters that are not hex digits.
                byte[] lookup = (byte[]) this.secondary;
                for (int index = 0; index < lookup.length; index++) {
                    lookup[index] = -1;
                }
                byte[] digits = (byte[]) this.primary;
                // Each digit code maps to its position 0 to 15 in primary.
                for (int value = 0; value < digits.length; value++) {
                    lookup[digits[value]] = (byte) value;
                }
                // Six more codes copy the values of six existing entries, so they decode to the
                // same numbers.
                lookup[65] = lookup[97];
                lookup[66] = lookup[98];
                lookup[67] = lookup[99];
                lookup[68] = lookup[100];
                lookup[69] = lookup[101];
                lookup[70] = lookup[102];
                return;
            }
            case 23:
                // Kind 23: a concurrent map of the type putQueryPairs and lookup use; secondary
                // stays null, so lookup on this instance falls back to Dns.SYSTEM.
                this.primary = new ConcurrentHashMap<>();
                return;
            case 27:
                // Kind 27: EGL14.EGL_NO_CONTEXT with an empty list.
                this.primary = EGL14.EGL_NO_CONTEXT;
                this.secondary = new ArrayList<>();
                return;
            default: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.primary = stream;
                this.secondary = new DataOutputStream(stream);
                return;
            }
        }
    }

    /**
     * Kind 3: keeps the locale and its short month names from DateFormatSymbols.
     */
    public AppHelper(Locale locale) {
        this.kind = 3;
        this.primary = locale;
        this.secondary = DateFormatSymbols.getInstance(locale).getShortMonths();
        Calendar calendar = Calendar.getInstance(locale);
        int minimum = calendar.getMinimum(Calendar.DAY_OF_MONTH);
        int maximum = calendar.getMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maximum - minimum + 1];
        for (int day = minimum; day <= maximum; day++) {
            days[day - minimum] = String.format("%02d", Integer.valueOf(day));
        }
    }

    public AppHelper(File file) {
        this.kind = 11;
        this.primary = file;
        // The backup path is the main path plus ".bak", e.g. "state.json" pairs with
        // "state.json.bak", as openAtomicFile expects.
        this.secondary = new File(file.getPath() + ".bak");
    }

    public AppHelper(App app, UpstreamFactory factory) {
        this.kind = 13;
        // Keeps the application context rather than the App object for createDataSource.
        this.primary = app.getApplicationContext();
        this.secondary = factory;
    }

    public AppHelper(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 22;
        this.primary = cryptoInfo;
        // Kind 22 pairs the codec crypto info with a new pattern from PatternFactory.
        this.secondary = PatternFactory.newPattern();
    }

    /**
     * Kind 0: the group whose children receive insets, plus an empty Rect reused by
     * onApplyWindowInsets for the per-side minimums.
     */
    public AppHelper(InsetsViewGroup group) {
        this.kind = 0;
        this.secondary = group;
        this.primary = new Rect();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and checked exceptions pass as
        // if unchecked; the RuntimeException return type is never produced and lets callers write
        // "throw sneakyThrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }

}
