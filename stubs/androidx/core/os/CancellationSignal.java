// Stand-in for androidx.core's CancellationSignal, here only its cancel listener.
package androidx.core.os;

public final class CancellationSignal {

    public interface OnCancelListener {
        /** Called once the operation is canceled. */
        void onCancel();
    }
}
