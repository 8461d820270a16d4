package app.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Content handed to a view: the clip, where it came from (source 2 is the keyboard), an optional
 * link URI and extras.
 */
public final class ContentInfo {

    /**
     * All four are stored as given; the clip and Bundle are the caller's objects, not copies.
     */
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ContentInfo(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
