// Stand-in for material's BottomSheetBehavior: the inset-related state and the peek height.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    /** Gesture inset at the bottom. */
    public int m;
    /** Flags: pad the bottom, left and right by the system-bar insets. */
    public boolean o;
    public boolean p;
    public boolean q;
    /** Flags: set the left, right and top margins from the system-bar insets. */
    public boolean s;
    public boolean t;
    public boolean u;
    /** System-bar insets at the bottom and the top. */
    public int v;
    public int w;
    /** The requested peek height and the one in use once the insets are added. */
    public int peekHeight;
    public int effectivePeekHeight;

    /**
     * Recomputes the peek height: it must clear the gesture area when the bottom is not padded,
     * else the bottom inset is added to it.
     */
    public void O() {
        // No auto peek height or gesture-inset buffer, unlike Material's calculation.
        effectivePeekHeight = !o && m > 0 ? Math.max(peekHeight, m) : peekHeight + v;
    }
}
