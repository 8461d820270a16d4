/*
 * Queues a group change for a visitor. Kind 0 reports the group as added to the target.
 */
package app.tv.dispatch;

import data.GroupData;

public final class GroupActionTask implements util.Action {
    public final int opKind;
    public final Target target;
    public final GroupData group;

    public GroupActionTask(Target visitTarget, GroupData groupValue, int kind) {
        this.opKind = kind;
        target = visitTarget;
        group = groupValue;
    }

    @Override
    public final void invoke(Object visitor) {
        switch (opKind) {
            case 0:
                ((Visitor) visitor).onGroupAdded(target, group);
                break;
            // Every kind except 0 counts as removal, so kind 1 and kind 7 both call
            // onGroupRemoved.
            default:
                ((Visitor) visitor).onGroupRemoved(target, group);
                break;
        }
    }
}
