/*
 * Holds a target, a boolean and an operation kind so a visitor can be told about the flag later.
 * invoke picks one of four visitor callbacks from the kind and passes the target and flag through
 * unchanged.
 */
package app.tv.dispatch;

public final class BooleanActionTask implements util.Action {
    public final int opKind;
    public final Target target;
    public final boolean flag;

    public BooleanActionTask(Target visitTarget, boolean flagValue, int kind) {
        this.opKind = kind;
        target = visitTarget;
        flag = flagValue;
    }

    @Override
    public final void invoke(Object visitor) {
        switch (opKind) {
            case 0:
                ((Visitor) visitor).onFlagChanged(target, flag);
                break;
            case 1:
                ((Visitor) visitor).onFlagEnabled(target, flag);
                break;
            case 2:
                ((Visitor) visitor).onFlagUpdated(target, flag);
                break;
            // Any kind other than 0, 1 or 2 ends up here, negative values included, so kind 3 and
            // kind 99 both call onFlagReported.
            default:
                ((Visitor) visitor).onFlagReported(target, flag);
                break;
        }
    }
}
