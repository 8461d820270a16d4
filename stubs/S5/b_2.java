// Stand-in for a generated supplier; kind 0 makes an empty pool behind a SoftReference.
package S5;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.function.Supplier;

public final class b_2 implements Supplier<Object> {
    public b_2(int kind) {
    }

    @Override
    public Object get() {
        return new SoftReference<>(new ArrayDeque<>());
    }
}
