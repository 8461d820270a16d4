// Stand-in for the support library's SQLiteOpenHelper: creates or upgrades a named database and opens it.
package W1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class b_2 extends SQLiteOpenHelper {

    public b_2(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /** The database opened for writing. */
    public SQLiteDatabase N() {
        return getWritableDatabase();
    }
}
