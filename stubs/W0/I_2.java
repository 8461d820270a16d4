// Stand-in for the media library's VideoSink exception: a sink failure with the format being played.
package W0;

public class I_2 extends m0.h0_2 {
    /** The format that was playing. */
    public final Object i;

    public I_2(Throwable cause, Object format) {
        super("Video sink error", cause, 0);
        this.i = format;
    }
}
