// Stand-in for the media library's VideoSink.Listener: told of a sink's errors, size changes and frames.
package W0;

import m0.k0_2;

public interface H {
    /** The sink failed. */
    void k(I_2 exception);

    /** The output size changed. */
    void b(k0_2 size);

    /** The first frame was rendered. */
    void e();

    /** A frame was dropped. */
    void f();
}
