/*
 * Handles the binding to the invalidation service. On connect, it resolves the binder to a service
 * interface, stores it in the client's `g`, and registers the client's callback `j` under the
 * client's name `b`, keeping the returned id in `a`. On disconnect, it clears `g`.
 */
package app.room.invalidation;

import N1.e_2;
import N1.f_2;
import N1.l_2;
import N1.o_2;
import N1.p_2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidationServiceConnection implements ServiceConnection {
    public final o_2 client;

    public InvalidationServiceConnection(o_2 client) {
        this.client = client;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        f_2 invalidationService;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        // Reads the stub's static field; the value itself is not used.
        int stubField = p_2.f;
        // In the same process this returns the service object itself; otherwise a proxy `e_2`
        // wraps the binder so calls go across processes.
        IInterface localInterface = service.queryLocalInterface(f_2.b);
        if (localInterface == null || !(localInterface instanceof f_2)) {
            e_2 proxy = new e_2();
            proxy.e = service;
            invalidationService = proxy;
        } else {
            invalidationService = (f_2) localInterface;
        }
        o_2 owner = this.client;
        owner.g = invalidationService;
        try {
            owner.a = invalidationService.C((l_2) owner.j, (String) owner.b);
        } catch (RemoteException e) {
            Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.client.g = null;
    }
}
