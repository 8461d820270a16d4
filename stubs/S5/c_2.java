// Stand-in for a ThreadLocal whose first value per thread comes from a supplier.
package S5;

import java.util.function.Supplier;

public final class c_2 extends ThreadLocal<Object> {
    public final Supplier<Object> factory;

    public c_2(Supplier<Object> factory, int kind) {
        this.factory = factory;
    }

    @Override
    protected Object initialValue() {
        return factory.get();
    }
}
