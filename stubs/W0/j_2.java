// Stand-in for the media library's video renderer: its output surface, error, dropped-buffer counts and events.
package W0;

import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import m0.h0_2;

public class j_2 {
    /** The error to throw on the renderer's next step; null while none. */
    public h0_2 t0;
    /** The surface frames are rendered to; null while there is none. */
    public Surface O0;
    public final Events B0 = new Events();
    /** True once a first frame has been rendered to O0. */
    public boolean R0;
    public int droppedInputBuffers;
    public int droppedBuffers;

    /** Wraps a failure with the format and error code. */
    public h0_2 createRendererException(Throwable cause, Object format, int errorCode) {
        return new h0_2("Renderer error, format: " + format, cause, errorCode);
    }

    /** Counts dropped buffers: those dropped before decoding and those the decoder dropped. */
    public void i0(int droppedInputBufferCount, int droppedDecoderBufferCount) {
        droppedInputBuffers += droppedInputBufferCount;
        droppedBuffers += droppedInputBufferCount + droppedDecoderBufferCount;
    }

    /** The renderer's event dispatcher. */
    public static class Events {
        public final List<Consumer<Surface>> firstFrameListeners = new CopyOnWriteArrayList<>();

        /** Tells each listener that a first frame was rendered to the surface. */
        public void G(Surface surface) {
            for (Consumer<Surface> listener : firstFrameListeners) {
                listener.accept(surface);
            }
        }
    }
}
