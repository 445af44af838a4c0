/*
 * Base for mappers that read a cursor row column by column: subclasses register one reader per
 * column name, then call readColumn, which runs that reader and casts its result; a name with no
 * registered reader fails with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnMapper<T> implements CursorMapper<T> {
  private final Map<String, CursorMapper> adapters = new HashMap<>();

  protected ColumnMapper() {
  }

  protected <CT> CT readColumn(String columnName, Cursor cursor) throws Exception {
    return (CT) adapters.get(columnName).fromCursor(cursor);
  }

  protected void registerAdapter(String column, CursorMapper adapter) {
    adapters.put(column, adapter);
  }
}
