/*
 * Queues one of four text callbacks for a visitor, choosing added, updated, removed or reported
 * from the operation kind.
 */
package app.tv.dispatch;

public final class StringActionTask implements util.Action {
    public final int opKind;
    public final Target target;
    public final String text;

    public StringActionTask(Target visitTarget, String argument, int kind) {
        this.opKind = kind;
        target = visitTarget;
        text = argument;
    }

    public StringActionTask(Target visitTarget, String argument, long id, long extra, int kind) {
        this.opKind = kind;
        target = visitTarget;
        text = argument;
    }

    @Override
    public final void invoke(Object visitor) {
        switch (opKind) {
            case 0:
                ((Visitor) visitor).onTextAdded(target, text);
                break;
            case 1:
                ((Visitor) visitor).onTextUpdated(target, text);
                break;
            case 2:
                ((Visitor) visitor).onTextRemoved(target, text);
                break;
            // Kind 3, and any value outside 0 to 2, reports the text.
            default:
                ((Visitor) visitor).onTextReported(target, text);
                break;
        }
    }
}
