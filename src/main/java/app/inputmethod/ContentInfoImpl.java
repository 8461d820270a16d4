package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content the keyboard commits: its URI, what it is and a link to where it came from. From API
 * 25 the platform's InputContentInfo backs it, which also grants read access to the URI.
 */
public interface ContentInfoImpl {

    /**
     * Reading this URI may need requestPermission first, when the commit flags ask for it.
     */
    Uri getContentUri();

    /**
     * The MIME types of the content, as a clip description gives them.
     */
    ClipDescription getDescription();

    /** The web page the content came from, or null. */
    Uri getLinkUri();

    /** The platform's InputContentInfo, or null below API 25. */
    Object getInputContentInfo();

    /** Asks for read permission on the content URI; may throw if the keyboard's grant is gone. */
    void requestPermission();
}
