package sqlite;

import android.database.Cursor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.support.AppUtils;
import decoding.DecodeInput;
import metadata.DecodedResult;

/**
 * A table of the app's database whose rows are keyed by one text column; AppUtils adds the keys
 * it lacks. Keys go into the SQL as parameters; only the table and column names are written in.
 */
public final class KeyTable extends AppUtils {

    public final DbCache db;

    public final String table;

    public final String column;

    public KeyTable(DbCache db, String table, String column) {
        this.db = db;
        this.table = table;
        this.column = column;
    }

    /**
     * The rowid of the row holding the key, or -1 when there is none.
     */
    @Override
    public long getRowId(Object row) {
        // String.valueOf turns a null key into the text "null", which never matches a NULL column.
        // With several matching rows, only the first one returned counts.
        try (Cursor cursor = db.database.rawQuery("SELECT rowid FROM " + table + " WHERE " + column + " = ?", new String[] {String.valueOf(row)})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    @Override
    public List<Long> getRowIds(List<?> items) {
        List<Long> ids = new ArrayList<>(items.size());
        for (Object item : items) {
            // One query per item; a key with no row adds -1 in its place, so ids line up with
            // items.
            ids.add(getRowId(item));
        }
        return ids;
    }

    @Override
    public void insertRow(Object row) {
        // A failing insert throws SQLException.
        db.database.execSQL("INSERT INTO " + table + " (" + column + ") VALUES (?)", new Object[] {row});
    }

    /**
     * All rows go in one transaction: all of them or none.
     */
    @Override
    public void insertRows(ArrayList<Object> rows) {
        db.database.beginTransaction();
        try {
            // An exception on any row skips setTransactionSuccessful, so endTransaction rolls back
            // every row.
            for (Object row : rows) {
                insertRow(row);
            }
            db.database.setTransactionSuccessful();
        } finally {
            db.database.endTransaction();
        }
    }

    /**
     * A table decodes nothing.
     */
    @Override
    public DecodedResult decodeFromBuffer(DecodeInput input, ByteBuffer buffer) {
        throw new UnsupportedOperationException();
    }
}
