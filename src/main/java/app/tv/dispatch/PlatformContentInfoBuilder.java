package app.tv.dispatch;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import app.view.ContentInfo;
import app.view.ContentInfoBuilder;

/**
 * The builder from API 31: the platform's ContentInfo.Builder checks the values (a clip, a known
 * source) and the result is read back into a ContentInfo.
 */
public final class PlatformContentInfoBuilder implements ContentInfoBuilder {

    private final android.view.ContentInfo.Builder builder;

    public PlatformContentInfoBuilder(ClipData clip, int source) {
        // An invalid clip or source throws here, in the platform constructor, before any setter
        // runs.
        builder = new android.view.ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfo build() {
        android.view.ContentInfo info = builder.build();
        // Copied field by field, so callers get the app's own ContentInfo on every API level.
        return new ContentInfo(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
