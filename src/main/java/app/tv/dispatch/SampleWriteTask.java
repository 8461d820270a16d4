package app.tv.dispatch;

import codec.Encoder;

import sample.Sample;
import sample.SampleWriter;

/**
 * Used either as a Sink writing samples to a SampleWriter, or as an Action reporting timing to a
 * Visitor, depending on the constructor.
 */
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
    public SampleWriteTask(Target desc, int mode_, long timeUs, long duration) {
        owner = desc;
        mode = mode_;
        time = timeUs;
    }

    // Sink adapter
    @Override
    public void accept(Object obj) {
        Sample sample = (Sample) obj;
        SampleWriter self = (SampleWriter) owner;
        int m = mode;
        long t = time;
        // Writing requires state to be set, so calling accept before it is initialised fails here.
        util.Checks.checkNotNull(self.state);

        byte[] bytes = Encoder.encode(sample.data, sample.extra);
        util.DataBuffer buf = self.buffer;
        buf.reset(bytes.length, bytes);
        self.output.sampleData(bytes.length, buf);

        long presentationUs;
        // A sample without a time uses the task time directly, which is allowed only while no base
        // time has been set.
        if (sample.timeUs == -9223372036854775807L) {
            util.Checks.checkState(self.state.baseTime == Long.MAX_VALUE);
            presentationUs = t;
        } else if (self.state.baseTime == Long.MAX_VALUE) {
            presentationUs = t + sample.timeUs;
        } else {
            presentationUs = self.state.baseTime + sample.timeUs;
        }

        // Bit 1 is always ORed into the mode flags; the size matches the encoded bytes just
        // written.
        self.output.sampleMetadata(presentationUs, m | 1, bytes.length, 0, null);
    }

    // Action adapter
    @Override
    public void invoke(Object obj) {
        Visitor v = (Visitor) obj;
        Target t = (Target) owner;
        v.onTimed(mode, time, t);
    }
}
