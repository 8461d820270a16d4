/*
 * Checks the multi-instance invalidation pieces. InvalidationServiceConnection registers an o_2
 * client with the service, and the test follows that over an in-process binder, a remote binder
 * reached through a proxy, and a binder whose calls fail. It also checks that the callback the
 * service keeps passes table names on to the client, and that a dead client's registration is
 * dropped. Smaller tests cover the table set kept by ObserverInfo and three kinds of
 * LambdaAdapter.
 */
package app.room.invalidation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import N1.f_2;
import N1.l_2;
import N1.m_2;
import N1.o_2;
import N1.y_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidationTest {

    @Test
    public void connectionRegistersClientWithService() throws RemoteException {
        MultiInstanceInvalidationService service = new MultiInstanceInvalidationService();
        // On the client, b is the name it registers under, j its callback stub, a the id the
        // service returns and g the service binder.
        o_2 client = new o_2();
        client.b = "db";
        List<String[]> reported = new ArrayList<>();
        // The unconfined dispatcher runs the report on the calling thread, so `reported` is filled
        // before transact returns.
        client.j = new TablesStub(new TablesOwner(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getUnconfined()), reported::add));
        InvalidationServiceConnection connection = new InvalidationServiceConnection(client);
        ComponentName name = new ComponentName("app", "Service");

        // Binding in the same process hands back the service's binder, and registration stores
        // "db" under id 1.
        connection.onServiceConnected(name, service.onBind(null));
        assertEquals(1, client.a);
        assertEquals("db", service.n.get(1));
        // The callback the service holds is the client's stub: it answers to its descriptor and
        // hands the tables it is told of to the client's tracker.
        IBinder held = service.callbacks.getRegisteredCallbackItem(0).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION makes the binder reply with its descriptor string.
        held.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
        assertEquals(TablesService.DESCRIPTOR, reply.readString());
        // Transaction 1 carries the descriptor token and a string array, and those table names
        // reach the client's tracker.
        data.writeInterfaceToken(TablesService.DESCRIPTOR);
        data.writeStringArray(new String[] {"user", "song"});
        held.transact(1, data, reply, 0);
        assertArrayEquals(new String[] {"user", "song"}, reported.get(0));

        // A binder of another process is called through the proxy, which reads the id from the reply.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(f_2.b);
                data.readStrongBinder();
                reply.writeNoException();
                reply.writeInt("db".equals(data.readString()) ? 7 : -1);
                return true;
            }
        };
        connection.onServiceConnected(name, remote);
        assertEquals(7, client.a);

        // A failed call keeps the previous id, yet the service is kept.
        Binder failing = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException();
            }
        };
        connection.onServiceConnected(name, failing);
        assertEquals(7, client.a);
        assertSame(failing, client.g.asBinder());

        // Disconnecting clears the binder held in g.
        connection.onServiceDisconnected(name);
        assertNull(client.g);

        // A client whose process died is forgotten.
        service.callbacks.onCallbackDied((l_2) client.j, 1);
        assertTrue(service.n.isEmpty());
    }

    @Test
    public void observerKeepsFirstTable() {
        // ObserverInfo keeps only the first table name: empty arrays give an empty set, two names
        // keep "user", and more ids than names throws.
        assertTrue(new ObserverInfo(new m_2(null), new int[0], new String[0]).tables.isEmpty());
        Set tables = new ObserverInfo(new m_2(null), new int[] {1, 2}, new String[] {"user", "song"}).tables;
        assertEquals(Set.of("user"), tables);
        assertThrows(IllegalStateException.class, () -> new ObserverInfo(new m_2(null), new int[] {1}, new String[0]));
    }

    @Test
    public void lambdaAdapterKinds() {
        y_2 holder = new y_2();
        W1.a_2 db = new W1.a_2();
        // Kind 0 stores the database in holder.g and returns Unit.
        assertSame(kotlin.Unit.INSTANCE, new LambdaAdapter(holder, 0).invoke(db));
        assertSame(db, holder.g);

        Matcher matcher = Pattern.compile("(\\w+)=(\\w+)").matcher("key=value");
        matcher.find();
        // Kind 1 returns the matcher group whose number it is given, so group 2 of "key=value"
        // gives "value".
        assertEquals("value", new LambdaAdapter(new Q4.g_2(matcher), 1).invoke(2));

        kotlin.collections.AbstractCollection collection = new kotlin.collections.AbstractCollection() {
            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public java.util.Iterator iterator() {
                return java.util.Collections.emptyIterator();
            }
        };
        // Kind 2 prints elements, writing "(this Collection)" for the collection itself and the
        // plain string for anything else.
        LambdaAdapter printer = new LambdaAdapter(collection, 2);
        assertEquals("(this Collection)", printer.invoke(collection));
        assertEquals("5", printer.invoke(5));
    }
}
