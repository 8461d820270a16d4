// Stand-in for the proxy to Room's invalidation service: calls reach the service as transactions on its binder.
package N1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class e_2 implements f_2 {

    /** The service's binder, which may live in another process. */
    public IBinder e;

    @Override
    public IBinder asBinder() {
        return this.e;
    }

    @Override
    public int C(l_2 callback, String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(f_2.b);
            data.writeStrongBinder(callback.asBinder());
            data.writeString(name);
            this.e.transact(p_2.f, data, reply, 0);
            // A failure on the service's side comes back as an exception in the reply.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
