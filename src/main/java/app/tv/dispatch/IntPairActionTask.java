/*
 * Records a target and two ints, given as a start index and a count, and forwards them as they are
 * to the visitor's onIntPair when invoked.
 */
package app.tv.dispatch;

public final class IntPairActionTask implements util.Action {
    public final Target target;
    public final int first;
    public final int second;

    public IntPairActionTask(Target subject, int startIdx, int count) {
        target = subject;
        first = startIdx;
        second = count;
    }

    @Override
    public final void invoke(Object visitor) {
        ((Visitor) visitor).onIntPair(target, first, second);
    }
}
