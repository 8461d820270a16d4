// Stand-in for Material's SideSheetBehavior (the side sheet's state).
package com.google.android.material.sidesheet;

/**
 * Keeps the state that the sheet was last set to (e.g. expanded or hidden).
 */
public class SideSheetBehavior {

    public int state;

    /** Sets the sheet's state. */
    public void v(int state) {
        this.state = state;
    }
}
