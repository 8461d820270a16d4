/*
 * Queues a payload change for a visitor. Kind 0 reports the payload as added to the target.
 */
package app.tv.dispatch;

import payload.Payload;

public final class ObjectActionTask implements util.Action {
    public final int opKind;
    public final Target target;
    public final Payload data;

    public ObjectActionTask(Target visitTarget, Payload payload, int kind) {
        this.opKind = kind;
        target = visitTarget;
        data = payload;
    }

    @Override
    public final void invoke(Object visitor) {
        switch (opKind) {
            case 0:
                ((Visitor) visitor).onPayloadAdded(target, data);
                break;
            // Any kind other than 0 counts as removal and calls onPayloadRemoved.
            default:
                ((Visitor) visitor).onPayloadRemoved(target, data);
                break;
        }
    }
}
