// Stand-in for Room's multi-instance invalidation service: registers the callbacks of clients and gives each an id.
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import N1.l_2;
import N1.p_2;

import app.room.invalidation.InvalidationCallbackList;

import java.util.HashMap;
import java.util.Map;

public class MultiInstanceInvalidationService extends Service {

    /** Client names by id; a client whose process dies is dropped by the callback list. */
    public final Map<Integer, String> n = new HashMap<>();

    public final InvalidationCallbackList callbacks = new InvalidationCallbackList(this);

    private int lastId;

    private final p_2 binder = new p_2() {
        @Override
        public int C(l_2 callback, String name) {
            synchronized (callbacks) {
                int id = ++lastId;
                callbacks.register(callback, id);
                n.put(id, name);
                return id;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
