// Stand-in for the callback a Room invalidation client registers: a binder, so the service can tell when its process dies.
package N1;

import android.os.Binder;
import android.os.IBinder;

public class l_2 extends Binder implements d {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
