// Stand-in for leanback's saved child states (ViewsStateBundle): view states kept by adapter position.
package L2;

import M1.j0_2;

public class b_2 {
    /** The saved states, keyed by the position as a string; null while none are kept. */
    public j0_2 p;
}
