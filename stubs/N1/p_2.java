// Stand-in for the binder base of Room's invalidation service: found by its descriptor, so callers in its process skip the proxy.
package N1;

import android.os.Binder;
import android.os.IBinder;

/**
 * This lacks the AIDL stub's onTransact, so registration calls that arrive through the binder are
 * not handled.
 */
public abstract class p_2 extends Binder implements f_2 {

    /** The transaction code of callback registration. */
    public static final int f = 1;

    public p_2() {
        attachInterface(this, f_2.b);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
