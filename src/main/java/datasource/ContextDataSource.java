package datasource;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what is on the device itself: files (a uri without scheme is a file path), assets
 * (file:///android_asset/… or asset:///…) and content uris. Any other scheme goes to the
 * upstream reader.
 */
public final class ContextDataSource implements DataReader {

    public final Context context;
    public final DataReader upstream;

    public ContextDataSource(Context context, DataReader upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if ("asset".equals(scheme)) {
            return context.getAssets().open(path.substring(1));
        }
        // A uri without a scheme is a plain path. A file uri may still point into the assets.
        if (scheme == null || "file".equals(scheme)) {
            if (path.startsWith("/android_asset/")) {
                return context.getAssets().open(path.substring("/android_asset/".length()));
            }
            return new FileInputStream(path);
        }
        if ("content".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        // Remote schemes such as http go here.
        return upstream.open(uri);
    }
}
