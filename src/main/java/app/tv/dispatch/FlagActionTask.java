/*
 * Stores a target, an enable flag and an int passed as a duration, and replays them unchanged to
 * the visitor's onToggle when invoked.
 */
package app.tv.dispatch;

public final class FlagActionTask implements util.Action {
    public final Target target;
    public final boolean flag1;
    public final int seconds;

    public FlagActionTask(Target subject, boolean enable, int duration) {
        target = subject;
        flag1 = enable;
        seconds = duration;
    }

    @Override
    public final void invoke(Object visitor) {
        ((Visitor) visitor).onToggle(target, flag1, seconds);
    }
}
