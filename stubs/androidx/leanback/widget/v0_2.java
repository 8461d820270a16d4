// Stand-in for leanback's window-alignment axis: the layout size and paddings along one axis, and its scroll limits.
package androidx.leanback.widget;

public class v0_2 {
    /** The size along the axis. */
    public int i;
    /** The padding at the start. */
    public int j;
    /** The padding at the end. */
    public int k;
    /** The outer edges of the children laid out along the axis. */
    public int min;
    public int max;
}
