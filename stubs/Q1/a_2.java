// Stand-in for Room's connection over a support-library database: the open database its statements run on.
package Q1;

import android.database.sqlite.SQLiteDatabase;

public class a_2 implements V1.a_2 {
    public final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }
}
