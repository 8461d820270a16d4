package app.view;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentInfo; the clip and source are given when the builder is made.
 */
public interface ContentInfoBuilder {

    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    /**
     * Setters left uncalled leave linkUri and extras null in the result.
     */
    ContentInfo build();
}
