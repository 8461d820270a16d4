// Stand-in for Room's multi-instance invalidation service interface: a client registers its callback under its name.
package N1;

import android.os.IInterface;
import android.os.RemoteException;

public interface f_2 extends IInterface {

    /** The descriptor the service's binder answers to. */
    String b = "androidx.room.IMultiInstanceInvalidationService";

    /** Registers the callback of the named client and returns the id the service gave it. */
    int C(l_2 callback, String name) throws RemoteException;
}
