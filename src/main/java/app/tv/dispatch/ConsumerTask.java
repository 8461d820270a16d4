/*
 * Keeps three objects and an int code for two call paths. As a sink, it hands a source entry's
 * index and source, plus event data and group data, to a SourceListener. As an action, it hands
 * the code, a target and two descriptors to a visitor. Each path casts the fields to its own
 * constructor's types, so a task must only be used on the path that matches how it was built.
 */
package app.tv.dispatch;

import common.Descriptor;
import data.GroupData;
import source.EventData;
import source.SourceListener;

public final class ConsumerTask implements util.Action, util.Sink {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int code;

    public ConsumerTask(SourceEntry owner_, EventData events, GroupData list, int code_) {
        owner = owner_;
        first = events;
        second = list;
        code = code_;
    }

    // Visitor constructor
    public ConsumerTask(int code_, Target visitTarget, Descriptor info, Descriptor peer) {
        owner = visitTarget;
        code = code_;
        first = info;
        second = peer;
    }

    // Sink adapter
    @Override
    public void accept(Object obj) {
        // owner must be the SourceEntry given to the first constructor; only then do these casts
        // hold.
        SourceEntry entry = (SourceEntry) owner;
        ((SourceListener) obj).onLoadEvent(entry.index, entry.source, (EventData) first, (GroupData) second, code);
    }

    // Action adapter
    @Override
    public void invoke(Object obj) {
        Visitor visitor = (Visitor) obj;
        Target target = (Target) owner;
        Descriptor info = (Descriptor) first;
        Descriptor peer = (Descriptor) second;
        visitor.onDescriptorsChanged(code, target, info, peer);
    }
}
