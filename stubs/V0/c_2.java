// Stand-in for the media library's SNTP client state: whether the device clock has been synced.
package V0;

public final class c_2 {
    /** Guards c. */
    public static final Object b = new Object();
    /** True once the time has been resolved. */
    public static boolean c;
}
