// Stand-in for the support library's MediaSessionCompat, here only its Token, wrapping the platform session token.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public class MediaSessionCompat {

    public static final class Token {
        public final MediaSession.Token token;

        public Token(MediaSession.Token token) {
            this.token = token;
        }
    }
}
