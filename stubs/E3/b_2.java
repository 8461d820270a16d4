// Stand-in for the bottom sheet's inset listener: its behaviour and whether it handles gesture insets.
package E3;

public class b_2 {
    /** The BottomSheetBehavior the insets go to. */
    public final Object n;
    public final boolean i;

    public b_2(Object n, boolean i) {
        this.n = n;
        this.i = i;
    }
}
