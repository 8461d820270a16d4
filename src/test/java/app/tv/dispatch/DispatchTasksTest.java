/*
 * Checks that each dispatch task, once built, calls the one callback its constructor arguments
 * select, and that SampleWriteTask writes encoded samples followed by their metadata rows. The
 * recorder proxy appends every call on a Visitor or SourceListener to a shared list. Each test
 * then compares that list, in order, with the expected calls, so both the callback chosen and the
 * arguments it forwards are checked.
 */
package app.tv.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import common.Descriptor;
import common.StreamInfo;
import data.GroupData;
import event.EventDetail;
import event.EventExtra;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import payload.Payload;
import sample.Sample;
import sample.SampleOutput;
import sample.SampleState;
import sample.SampleWriter;
import source.EventData;
import source.SourceId;
import source.SourceListener;
import util.Action;

public class DispatchTasksTest {
    /** A Visitor or SourceListener that records each call as its method name and arguments. */
    static <T> T recorder(Class<T> type, List<List<Object>> calls) {
        Class<?>[] types = {type};
        // Every method on the proxy returns null, which suits the void callbacks recorded here; a
        // method with a primitive return type would fail when that null is unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), types, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(Arrays.asList(args));
            // The method name goes first, so an entry reads like the expected lists, for example
            // [onRange, t, 2, 100, 50].
            call.add(0, method.getName());
            calls.add(call);
            return null;
        }));
    }

    @Test
    public void invokeReachesTheCallbackTheKindPicks() {
        Target t = new Target();
        GroupData group = new GroupData();
        Payload payload = new Payload();
        StreamInfo stream = new StreamInfo();
        Descriptor info = new Descriptor();
        Descriptor peer = new Descriptor();
        // Several classes appear with more than one constructor, and a trailing int can pick the
        // callback. For example, GroupActionTask with 0 gives onGroupAdded and with 5 gives
        // onGroupRemoved, while ObjectActionTask with 0 and 2 gives onPayloadAdded and
        // onPayloadRemoved.
        Action[] tasks = {
            new BooleanActionTask(t, true, 1), new BooleanActionTask(t, false, 7),
            new ConsumerTask(3, t, info, peer),
            new FlagActionTask(t, true, 30),
            new GroupActionTask(t, group, 0), new GroupActionTask(t, group, 5),
            new IntFlagActionTask(t, 4, 9, true),
            new IntPairActionTask(t, 2, 6),
            new ItemActionTask(t), new ItemActionTask(t, 3), new ItemActionTask(t, new EventDetail(), -1),
            new ObjectActionTask(t, payload, 0), new ObjectActionTask(t, null, 2),
            new PairActionTask(t, stream, new EventExtra(), 0), new PairActionTask(t, stream, null, 1),
            new RangeTask(t, 2, 100L, 50L),
            new StringActionTask(t, "x", 2), new StringActionTask(t, "y", 1L, 2L, 9),
            new SampleWriteTask(t, 5, 1000L, 20L),
        };
        List<List<Object>> calls = new ArrayList<>();
        Visitor visitor = recorder(Visitor.class, calls);
        for (Action task : tasks) task.invoke(visitor);
        // Not every constructor argument reaches the callback. The EventDetail, the EventExtra and
        // StringActionTask's two longs are absent from the expected calls, and SampleWriteTask
        // moves the target to the end: (5, 1000, t).
        assertEquals(Arrays.asList(
                Arrays.asList("onFlagEnabled", t, true), Arrays.asList("onFlagReported", t, false),
                Arrays.asList("onDescriptorsChanged", 3, t, info, peer),
                Arrays.asList("onToggle", t, true, 30),
                Arrays.asList("onGroupAdded", t, group), Arrays.asList("onGroupRemoved", t, group),
                Arrays.asList("onIntFlag", t, 4, 9, true),
                Arrays.asList("onIntPair", t, 2, 6),
                Arrays.asList("onItemAdded", t), Arrays.asList("onItemStopped", t),
                Arrays.asList("onItemReset", t),
                Arrays.asList("onPayloadAdded", t, payload), Arrays.asList("onPayloadRemoved", t, null),
                Arrays.asList("onStreamAdded", t, stream), Arrays.asList("onStreamRemoved", t, stream),
                Arrays.asList("onRange", t, 2, 100L, 50L),
                Arrays.asList("onTextRemoved", t, "x"), Arrays.asList("onTextReported", t, "y"),
                Arrays.asList("onTimed", 5, 1000L, t)), calls);
    }

    @Test
    public void acceptGivesTheListenerTheEntrysIndexAndSource() {
        SourceId source = new SourceId();
        EventData event = new EventData();
        GroupData group = new GroupData();
        List<List<Object>> calls = new ArrayList<>();
        SourceListener listener = recorder(SourceListener.class, calls);
        // The SourceEntry is split apart, so its index 4 and its source come before the event,
        // group and 2 in the listener call.
        new ConsumerTask(new SourceEntry(4, source), event, group, 2).accept(listener);
        assertEquals(Arrays.asList(Arrays.asList("onLoadEvent", 4, source, event, group, 2)), calls);
    }

    @Test
    public void acceptWritesTheEncodedSampleThenItsMetadata() {
        long unset = -9223372036854775807L;
        byte[] data = {7, 8};
        SampleOutput output = new SampleOutput();
        SampleWriter writer = new SampleWriter(output);
        Sample timed = new Sample(data, 5L, 10L);
        Sample untimed = new Sample(data, 5L, unset);
        // The writer has no state yet, so accept throws; every later accept runs only after
        // writer.state has been assigned.
        assertThrows(NullPointerException.class, () -> new SampleWriteTask(writer, 1000L, 4).accept(timed));

        writer.state = new SampleState(Long.MAX_VALUE);
        // With a state of Long.MAX_VALUE, an untimed sample is still accepted and its row gets
        // time 1000, the task's own value.
        new SampleWriteTask(writer, 1000L, 4).accept(untimed);
        new SampleWriteTask(writer, 1000L, 0).accept(timed);
        // Lowering the state to 500 changes the row time of the next timed sample from 1010 to
        // 510, that is 500 plus the sample's 10.
        writer.state = new SampleState(500L);
        new SampleWriteTask(writer, 1000L, 2).accept(timed);
        // A sample without a time is refused once a base time is set.
        assertThrows(IllegalStateException.class, () -> new SampleWriteTask(writer, 1000L, 0).accept(untimed));

        // Each sample is encoded as its extra value in 8 big-endian bytes, then its data.
        byte[] encoded = ByteBuffer.allocate(10).putLong(5L).put(data).array();
        // The refused sample's bytes were already written before its time was checked.
        byte[] written = ByteBuffer.allocate(40).put(encoded).put(encoded).put(encoded).put(encoded).array();
        // Four encodings but only three rows: the refused accept adds bytes without a row.
        assertArrayEquals(written, output.bytes.toByteArray());
        assertEquals(3, output.samples.size());
        // The second field follows the task's int, with 4, 0 and 2 coming out as 5, 1 and 3. The
        // third field is 10 in every row, which is also the length of each encoding.
        assertArrayEquals(new long[] {1000L, 5, 10, 0}, output.samples.get(0));
        assertArrayEquals(new long[] {1010L, 1, 10, 0}, output.samples.get(1));
        assertArrayEquals(new long[] {510L, 3, 10, 0}, output.samples.get(2));
    }
}
