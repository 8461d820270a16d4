/*
 * Defers a visitor's onIntFlag call. It keeps the target, flag bits, an int value and a boolean,
 * and invoke passes them in the order the constructor received them.
 */
package app.tv.dispatch;

public final class IntFlagActionTask implements util.Action {
    public final Target target;
    public final int flags;
    public final int intArg;
    public final boolean enabled;

    public IntFlagActionTask(Target subject, int flagBits, int value, boolean enable) {
        target = subject;
        flags = flagBits;
        intArg = value;
        enabled = enable;
    }

    @Override
    public final void invoke(Object visitor) {
        ((Visitor) visitor).onIntFlag(target, flags, intArg, enabled);
    }
}
