// Stand-in for the media loader's LoadErrorAction: what a loader does after a failed load.
package G1;

public final class f_2 {
}
