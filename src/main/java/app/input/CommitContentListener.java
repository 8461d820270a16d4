package app.input;

import android.os.Bundle;

import app.room.invalidation.DelegatingAdapter;

/**
 * Told when the keyboard commits content (an image, a sticker) to an editor. inputContentInfo
 * holds a ContentInfoImpl; flags bit 1 asks for read permission on its URI. Returns whether the
 * content was taken.
 */
public interface CommitContentListener {

    /**
     * Example: flags 1 means requestPermission should run before the content URI is read.
     */
    boolean commitContent(DelegatingAdapter inputContentInfo, int flags, Bundle bundle);
}
