/*
 * Serves one binder call that delivers an array of table names and hands it to a coroutine on the
 * owner's scope. onTransact answers the interface query with the descriptor, sends the first call
 * code to updateTables, and passes every other code to the base class.
 */
package app.room.invalidation;

import N1.l_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TablesStub extends l_2 implements TablesService {
    public final TablesOwner owner;

    public TablesStub(TablesOwner tablesOwner) {
        super();
        this.owner = tablesOwner;
        // Registers this object under the descriptor, so a caller in the same process gets it back
        // directly.
        attachInterface(this, TablesService.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = TablesService.DESCRIPTOR;
        if (IBinder.FIRST_CALL_TRANSACTION <= code && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        // Answer with the descriptor without reading data.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        else if (code == IBinder.FIRST_CALL_TRANSACTION) {
            // A null array written by the caller arrives here as null.
            updateTables(data.createStringArray());
            return true;
        }
        else {
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public void updateTables(String[] tables) {
        TablesOwner tablesOwner = this.owner;
        // Returns at once; the work runs later in TablesTask on the owner's scope.
        BuildersKt.launch((CoroutineScope) tablesOwner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TablesTask(tables, tablesOwner, null));
    }
}
