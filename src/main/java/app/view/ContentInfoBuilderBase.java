package app.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * The builder below API 31, where the platform has none: it keeps the fields and makes the
 * ContentInfo from them.
 */
public final class ContentInfoBuilderBase implements ContentInfoBuilder {

    /**
     * Public and unchecked, unlike the platform builder: clip and source are set straight on these
     * fields.
     */
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo(clip, source, linkUri, extras);
    }
}
