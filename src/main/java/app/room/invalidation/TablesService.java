package app.room.invalidation;

import android.os.IInterface;

/**
 * What another instance of the database calls, through a binder, to report tables it changed.
 */
public interface TablesService extends IInterface {

    /** The name the binder answers to, and the token every call carries. */
    String DESCRIPTOR = "app.room.invalidation.TablesService";

    /** Told the names of the tables changed elsewhere. */
    void updateTables(String[] tables);
}
