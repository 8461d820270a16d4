// Stand-in for the media library's video sink provider: the listeners its events go to.
package W0;

import java.util.concurrent.CopyOnWriteArraySet;

public class r_2 {
    public final CopyOnWriteArraySet<o_2> j = new CopyOnWriteArraySet<>();
}
