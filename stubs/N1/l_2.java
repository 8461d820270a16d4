// Stand-in for the binder base of the callback a Room invalidation client registers; TablesStub is the client's, told of changed tables.
package N1;

import android.os.Binder;

import app.room.invalidation.TablesService;

public abstract class l_2 extends Binder implements TablesService {
}
