// Stand-in for the cancellation listener (CancellationSignal.OnCancelListener).
package I;

public interface b_2 {
    /** Called once the operation is canceled. */
    void c();
}
