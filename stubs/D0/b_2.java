// Stand-in for leanback's window alignment: the layout bounds along the scrolling axis (q) and the row axis (r).
package D0;

import androidx.leanback.widget.v0_2;

public class b_2 {
    public final v0_2 q = new v0_2();
    public final v0_2 r = new v0_2();
}
