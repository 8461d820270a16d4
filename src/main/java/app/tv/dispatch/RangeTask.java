/*
 * Holds a target, an int tag and two long times, and passes them in that order to the visitor's
 * onRange when invoked.
 */
package app.tv.dispatch;

public final class RangeTask implements util.Action {
    public final Target target;
    public final int mode;
    public final long start;
    public final long end;

    public RangeTask(Target subject, int tag, long fromTime, long toTime) {
        target = subject;
        mode = tag;
        start = fromTime;
        end = toTime;
    }

    @Override
    public final void invoke(Object visitor) {
        ((Visitor) visitor).onRange(target, mode, start, end);
    }
}
