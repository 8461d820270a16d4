// Stand-in for the media loader's LoadErrorAction: what a loader does after a failed load.
package G1;

public final class f_2 {
    /** 0 retry, 1 retry and reset the error count, 2 don't retry, 3 fail fatally. */
    public final int type;

    public f_2(int type) {
        this.type = type;
    }
}
