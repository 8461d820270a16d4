// Stand-in for leanback's pending focus move: moves focus still has to make once the children it reaches are there.
package androidx.leanback.widget;

import android.view.View;

public class p_2 {
    public final GridLayoutManager u;
    /** The grid view the moves happen in. */
    public final GridLayoutManager.Host b;
    /** True when moves are made as children are laid out (rows of uneven length), false as they are created. */
    public final boolean s;
    /** Moves left: positive forward, negative back. */
    public int t;
    /** The position focus ends at, set when the move stops. */
    public int a = -1;

    public p_2(GridLayoutManager owner, int moves, boolean s) {
        this.u = owner;
        this.b = owner.a;
        this.t = moves;
        this.s = s;
    }

    /** Ends the move: the manager drops it, and the child at the end position takes focus when the grid has it. */
    public void j() {
        if (u.H == this) {
            u.H = null;
        }
        View target = u.s(a);
        if (target != null && u.R()) {
            target.requestFocus();
        }
    }
}
