// Stand-in for the support library's MediaSessionCompat.Token, wrapping the platform session token.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public class MediaSessionCompat$Token {
    public final MediaSession.Token token;

    public MediaSessionCompat$Token(MediaSession.Token token) {
        this.token = token;
    }
}
