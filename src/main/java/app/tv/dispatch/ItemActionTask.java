/*
 * Queues one of seven item callbacks for a visitor. Each constructor sets the target and an
 * operation kind. invoke maps kinds 0 to 5 onto added, removed, started, stopped, changed and
 * released, and any other kind calls reset.
 */
package app.tv.dispatch;

import common.Defaults;
import event.EventDetail;

public final class ItemActionTask implements util.Action {
    public final int opKind;
    public final Target target;

    /**
     * The single-argument form always dispatches as an added item, because its kind is fixed at 0.
     */
    public ItemActionTask(Target item) {
        opKind = 0;
        Defaults selfHandle = Defaults.INSTANCE;
        target = item;
    }

    public ItemActionTask(Target item, int kind) {
        this.opKind = kind;
        target = item;
    }

    public ItemActionTask(Target item, EventDetail detail, int kind) {
        this.opKind = kind;
        target = item;
    }

    @Override
    public final void invoke(Object visitor) {
        Visitor v = (Visitor) visitor;
        switch (opKind) {
            case 0: {
                Defaults selfHandle = Defaults.INSTANCE;
                v.onItemAdded(target);
                break;
            }
            case 1:
                v.onItemRemoved(target);
                break;
            case 2:
                v.onItemStarted(target);
                break;
            case 3:
                v.onItemStopped(target);
                break;
            case 4:
                v.onItemChanged(target);
                break;
            case 5:
                v.onItemReleased(target);
                break;
            // Kinds 6 and above, and any negative kind, land here; for example, kind 6 or -1 calls
            // onItemReset.
            default:
                v.onItemReset(target);
                break;
        }
    }
}
