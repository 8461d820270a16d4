// Stand-in for the media library's video sink listener entry: a listener and the executor it is told on.
package W0;

import java.util.concurrent.Executor;

public class o_2 {
    public final H h;
    public final Executor i;

    public o_2(H h, Executor i) {
        this.h = h;
        this.i = i;
    }
}
