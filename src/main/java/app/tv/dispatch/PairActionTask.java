/*
 * Keeps a target, stream info and an operation kind, so a visitor later learns whether a stream
 * was added or removed.
 */
package app.tv.dispatch;

import common.StreamInfo;
import event.EventExtra;

public final class PairActionTask implements util.Action {
    public final int opKind;
    public final Target target;
    public final StreamInfo extra;

    public PairActionTask(Target visitTarget, StreamInfo pair, EventExtra ignored, int kind) {
        this.opKind = kind;
        target = visitTarget;
        extra = pair;
    }

    @Override
    public final void invoke(Object visitor) {
        switch (opKind) {
            case 0:
                ((Visitor) visitor).onStreamAdded(target, extra);
                break;
            // Every kind except 0 counts as removal; for example, kind 1 calls onStreamRemoved.
            default:
                ((Visitor) visitor).onStreamRemoved(target, extra);
                break;
        }
    }
}
