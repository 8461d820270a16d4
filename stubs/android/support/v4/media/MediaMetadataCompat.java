// Stand-in for the support library's MediaMetadataCompat: track metadata kept in a Bundle.
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

public class MediaMetadataCompat {
    /** The value type of each known key: 0 long, 1 text, 2 bitmap, 3 rating. */
    public static final ArrayMap<String, Integer> p = new ArrayMap<>();

    static {
        String[][] keysByType = {
            {"DURATION", "YEAR", "TRACK_NUMBER", "NUM_TRACKS", "DISC_NUMBER", "BT_FOLDER_TYPE", "ADVERTISEMENT", "DOWNLOAD_STATUS"},
            {"TITLE", "ARTIST", "ALBUM", "AUTHOR", "WRITER", "COMPOSER", "COMPILATION", "DATE", "GENRE", "ALBUM_ARTIST", "ART_URI",
                "ALBUM_ART_URI", "DISPLAY_TITLE", "DISPLAY_SUBTITLE", "DISPLAY_DESCRIPTION", "DISPLAY_ICON_URI", "MEDIA_ID", "MEDIA_URI"},
            {"ART", "ALBUM_ART", "DISPLAY_ICON"},
            {"USER_RATING", "RATING"}};
        for (int type = 0; type < keysByType.length; type++) {
            for (String key : keysByType[type]) {
                p.put("android.media.metadata." + key, type);
            }
        }
    }

    /** Reads the Bundle that the framework's MediaMetadata writes to a Parcel. */
    public static final Parcelable.Creator<MediaMetadataCompat> CREATOR = new Parcelable.Creator<MediaMetadataCompat>() {
        @Override
        public MediaMetadataCompat createFromParcel(Parcel in) {
            return new MediaMetadataCompat(in.readBundle(MediaMetadataCompat.class.getClassLoader()));
        }

        @Override
        public MediaMetadataCompat[] newArray(int size) {
            return new MediaMetadataCompat[size];
        }
    };

    public final Bundle bundle;
    /** The framework MediaMetadata this copy was made from, if any. */
    public Object n;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = bundle;
    }
}
