// Stand-in for Kotlin's MutableStateFlow: one current value, swapped by compare-and-set.
package U4;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class c_2 {
    /** Reads and swaps value; a null value is held as V4.a_2.b. */
    public static final AtomicReferenceFieldUpdater<c_2, Object> d = AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "value");

    public volatile Object value;

    public c_2(Object initial) {
        this.value = initial == null ? V4.a_2.b : initial;
    }

    /** Sets update when the current value is expected, by identity. */
    public boolean a(Object expected, Object update) {
        // Compares by identity; MutableStateFlow uses equals.
        return d.compareAndSet(this, expected, update == null ? V4.a_2.b : update);
    }
}
