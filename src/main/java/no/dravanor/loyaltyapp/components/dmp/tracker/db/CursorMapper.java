package no.dravanor.loyaltyapp.components.dmp.tracker.db;

import android.database.Cursor;

/**
 * Reads one value from the current row of a cursor.
 */
public interface CursorMapper<T> {

    /**
     * The cursor must already be on a row. Callers must handle the exceptions this may throw.
     */
    T fromCursor(Cursor cursor) throws Exception;
}
