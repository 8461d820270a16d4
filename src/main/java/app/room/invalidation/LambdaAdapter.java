/*
 * One `Function1` whose behaviour is chosen by `kind`. Kind 0 stores the given database in the
 * receiver's `g` and returns `Unit`. Kind 1 passes the integer argument to `Q4.g_2.a`. Any other
 * kind renders one collection element as text, printing "(this Collection)" when the element is
 * the collection itself, which keeps a self-containing collection from recursing.
 */
package app.room.invalidation;

import N1.y_2;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaAdapter implements Function1 {
    public final int kind;
    public final Object receiver;

    public LambdaAdapter(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                W1.a_2 db = (W1.a_2) value;
                Intrinsics.checkNotNullParameter(db, "db");
                ((y_2) this.receiver).g = db;
                return Unit.INSTANCE;
            }
            case 1:
                return ((Q4.g_2) this.receiver).a(((Integer) value).intValue());
            default:
                return value == ((AbstractCollection) this.receiver) ? "(this Collection)" : String.valueOf(value);
        }
    }
}
