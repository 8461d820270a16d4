// Stand-in for a media source's clock-sync callback: told that the clock was resolved (b) or why not (n).
package D0;

import java.io.IOException;

public class g_2 {
    public final Failures n = new Failures();
    /** Set once the clock is resolved. */
    public boolean resolved;

    public void b() {
        resolved = true;
    }

    /** Keeps the last failure, for the source to report when it is next asked. */
    public static class Failures {
        public IOException last;

        public void A(IOException error) {
            last = error;
        }
    }
}
