// Stand-in for the frame scheduler whose timings (in ms) resetTimings sets.
package a5;

public class s_2 {
    /** Frame budget. */
    public long q;
    /** Budget after which a frame counts as late. */
    public long r;
    /** Frame interval. */
    public long s;
}
