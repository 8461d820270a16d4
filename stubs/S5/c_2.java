// Stand-in for a ThreadLocal whose first value per thread comes from a supplier.
package S5;

import java.util.function.Supplier;

public final class c_2 extends ThreadLocal<Object> {
    public final Supplier<Object> factory;
    public final int kind;

    public c_2(Supplier<Object> factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return factory.get();
    }
}
