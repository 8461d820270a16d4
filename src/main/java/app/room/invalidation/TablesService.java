package app.room.invalidation;

import N1.d;

/**
 * What another instance of the database calls, through a binder, to report tables it changed:
 * the callback a client registers with the invalidation service.
 */
public interface TablesService extends d {

    /** The name the binder answers to, and the token every call carries. */
    String DESCRIPTOR = "app.room.invalidation.TablesService";

    /** Told the names of the tables changed elsewhere. */
    void updateTables(String[] tables);
}
