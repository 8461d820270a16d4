/*
 * Callback interface for the dispatch tasks. Every callback takes the task's Target, mostly as the
 * first argument, followed by the values that task stored. The flag, item, text, group, payload
 * and stream callbacks come in families of like signature.
 */
package app.tv.dispatch;

import common.Descriptor;
import common.StreamInfo;
import data.GroupData;
import java.io.IOException;
import payload.Payload;

/**
 * Receives the calls that the dispatch tasks make; each task picks one callback by its kind and
 * passes on the target and values it stored.
 */
public interface Visitor {
    /**
     * The four flag callbacks share one signature, so a task can be wired to the wrong one and the
     * code still compiles. Each task's kind must pick the right callback.
     */
    void onFlagChanged(Target target, boolean flag);

    void onFlagEnabled(Target target, boolean flag);

    void onFlagUpdated(Target target, boolean flag);

    void onFlagReported(Target target, boolean flag);

    /**
     * Here the code comes before the target, unlike most callbacks, so callers must keep this
     * argument order.
     */
    void onDescriptorsChanged(int code, Target target, Descriptor info, Descriptor peer);

    void onToggle(Target target, boolean enable, int seconds);

    void onGroupAdded(Target target, GroupData group);

    void onGroupRemoved(Target target, GroupData group);

    void onIntFlag(Target target, int flags, int value, boolean enabled);

    void onIntPair(Target target, int start, int count);

    void onItemAdded(Target target);

    void onItemRemoved(Target target);

    void onItemStarted(Target target);

    void onItemStopped(Target target);

    void onItemChanged(Target target);

    void onItemReleased(Target target);

    void onItemReset(Target target);

    void onPayloadAdded(Target target, Payload payload);

    void onPayloadRemoved(Target target, Payload payload);

    void onStreamAdded(Target target, StreamInfo stream);

    void onStreamRemoved(Target target, StreamInfo stream);

    void onRange(Target target, int mode, long start, long end);

    /**
     * The target comes last here, after the mode and timeUs.
     */
    void onTimed(int mode, long timeUs, Target target);

    void onTextAdded(Target target, String text);

    void onTextUpdated(Target target, String text);

    void onTextRemoved(Target target, String text);

    void onTextReported(Target target, String text);

    /**
     * The only callback carrying an IOException; the affected group comes with it.
     */
    void onError(Target target, GroupData group, IOException error);
}
