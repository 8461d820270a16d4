/*
 * Serves two paths. As a sink, it encodes a Sample, writes the bytes to the writer's output, and
 * stamps them with a presentation time derived from this task's time. As an action, it reports
 * mode, time and target to a visitor's onTimed.
 */
package app.tv.dispatch;

import android.media.MediaCodec;

import codec.Encoder;

import sample.Sample;
import sample.SampleWriter;

public final class SampleWriteTask implements util.Action, util.Sink {
    public final Object owner;
    public final long time;
    public final int mode;

    public SampleWriteTask(SampleWriter owner_, long time_, int mode_) {
        owner = owner_;
        time = time_;
        mode = mode_;
    }

    // Visitor constructor
    public SampleWriteTask(Target target, int mode_, long timeUs, long duration) {
        owner = target;
        mode = mode_;
        time = timeUs;
    }

    // Sink adapter
    @Override
    public void accept(Object obj) {
        Sample sample = (Sample) obj;
        SampleWriter writer = (SampleWriter) owner;
        // Writing needs the writer's state to exist, because its baseTime is read below.
        util.Checks.checkNotNull(writer.state);

        byte[] bytes = Encoder.encode(sample.data, sample.extra);
        util.DataBuffer buf = writer.buffer;
        buf.reset(bytes.length, bytes);
        writer.output.sampleData(bytes.length, buf);

        // Example: with time 1000 and sample time 500, the result is 1500 while baseTime is still
        // Long.MAX_VALUE; once baseTime is 2000, it becomes 2500.
        long presentationUs;
        if (sample.timeUs == -9223372036854775807L) {
            // A sample time of Long.MIN_VALUE + 1 is accepted only while baseTime is unset, and
            // the task's own time is then used as is.
            util.Checks.checkState(writer.state.baseTime == Long.MAX_VALUE);
            presentationUs = time;
        } else if (writer.state.baseTime == Long.MAX_VALUE) {
            presentationUs = time + sample.timeUs;
        } else {
            presentationUs = writer.state.baseTime + sample.timeUs;
        }

        // Every sample is marked a key frame; the size matches the encoded bytes just written.
        writer.output.sampleMetadata(presentationUs, mode | MediaCodec.BUFFER_FLAG_KEY_FRAME, bytes.length, 0, null);
    }

    // Action adapter
    @Override
    public void invoke(Object obj) {
        Visitor visitor = (Visitor) obj;
        Target target = (Target) owner;
        visitor.onTimed(mode, time, target);
    }
}
