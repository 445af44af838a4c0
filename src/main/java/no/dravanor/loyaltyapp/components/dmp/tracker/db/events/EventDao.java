/*
 * Stores events in the SQLite events table: insertEvent writes one row and returns the event
 * carrying its new id, listEventsObservable reads every row through EventMapper, and
 * deleteEventsObservable removes rows by their ids. Each Observable wraps the synchronous method
 * with fromCallable, so the database work runs only on subscription, on the thread the caller
 * subscribes on, and exceptions reach subscribers as errors.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class EventDao {
    private final SQLiteDatabase database;
    private final EventMapper mapper;

    public EventDao(DatabaseHelper dbHelper, EventMapper mapper) {
        // The writable database is opened once here and used by every call.
        database = dbHelper.getWritableDatabase();
        this.mapper = mapper;
    }

    final int deleteEvents(List<Event> events) {
        database.beginTransaction();
        // Ids are written into the SQL text; an event with a null id adds the word null, which
        // matches no row.
        SQLiteStatement statement = database.compileStatement("DELETE FROM " + EventsContract.tableName + " WHERE " + EventsContract.idColumn + " IN (" + buildIdList(events) + ")");
        int affectedRows = statement.executeUpdateDelete();
        statement.close();
        database.setTransactionSuccessful();
        database.endTransaction();

        return affectedRows;
    }

    final List<Event> readEvents(Cursor cursor) throws Exception {
        List<Event> returnList = new ArrayList<>();
        while (cursor.moveToNext()) {
            returnList.add(mapper.fromCursor(cursor));
        }
        // The cursor is read from its current position to the end, then closed.
        cursor.close();
        return returnList;
    }

    final Cursor queryAll() {
        return database.query(false, EventsContract.tableName, null, null, null, null, null, null, null);
    }

    public Observable<List<Event>> listEventsObservable() {
        return Observable.fromCallable(() -> readEvents(queryAll()));
    }

    public Event insertEvent(Event event) {
        database.beginTransaction();
        // insert returns the new row id, or -1 if the insert failed.
        long insertId = database.insert(EventsContract.tableName, null, mapper.toContentValues(event));
        database.setTransactionSuccessful();
        database.endTransaction();

        return Event.builder()
                .setId(insertId)
                .setCreatedAt(event.getCreatedAt())
                .setProperties(event.getProperties())
                .setType(event.getType())
                .build();
    }

    public Observable<Event> insertEventObservable(Event event) {
        return Observable.fromCallable(() -> insertEvent(event));
    }

    public Observable<Integer> deleteEventsObservable(List<Event> events) {
        return Observable.fromCallable(() -> deleteEvents(events));
    }

    /**
     * Joins ids with a comma and a space: ids 3, 7 and 9 give "3, 7, 9".
     */
    private String buildIdList(List<Event> events) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < events.size(); i++) {
            result.append(events.get(i).getId());
            if (i < events.size() - 1) {
                result.append(", ");
            }
        }

        return result.toString();
    }
}
