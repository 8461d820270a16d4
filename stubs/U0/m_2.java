// Stand-in for the media Loader: here only its shared load-error actions.
package U0;

import G1.f_2;

public final class m_2 {
    /** Don't retry the failed load. */
    public static final f_2 r = new f_2();
}
