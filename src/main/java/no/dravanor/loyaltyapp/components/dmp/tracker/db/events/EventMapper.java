/*
 * Translates between rows of the events table and Event objects: the constructor registers one
 * reader per column with ColumnMapper, fromCursor runs those readers to fill an event builder, and
 * toContentValues does the reverse for inserts. Properties are stored as text through
 * PropertiesConverter, and dates through the shared EventsContract date format.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;
import java.util.HashMap;

import no.dravanor.loyaltyapp.components.dmp.tracker.converter.PropertiesConverter;
import no.dravanor.loyaltyapp.components.dmp.tracker.db.ColumnMapper;

public class EventMapper extends ColumnMapper {
    private final PropertiesConverter converters;

    public EventMapper(PropertiesConverter converters) {
        this.converters = converters;

        // Each reader finds its column by name, so the cursor must include all four columns.
        registerAdapter(EventsContract.idColumn,
                cursor -> cursor.getLong(cursor.getColumnIndex(EventsContract.idColumn)));
        // A malformed date string makes parse throw ParseException, which propagates out of
        // fromCursor.
        registerAdapter(EventsContract.createdAtColumn,
                cursor -> EventsContract.dateFormat.parse(cursor.getString(cursor.getColumnIndex(EventsContract.createdAtColumn))));
        registerAdapter(EventsContract.propertiesColumn,
                cursor -> converters.deserialize(cursor.getString(cursor.getColumnIndex(EventsContract.propertiesColumn))));
        registerAdapter(EventsContract.typeColumn,
                cursor -> cursor.getString(cursor.getColumnIndex(EventsContract.typeColumn)));
    }

    @Override
    public Event fromCursor(Cursor cursor) throws Exception {
        Event.EventBuilder builder = Event.builder();

        builder.setCreatedAt((Date) readColumn(EventsContract.createdAtColumn, cursor));
        builder.setType((String) readColumn(EventsContract.typeColumn, cursor));
        builder.setProperties((HashMap<String, Object>) readColumn(EventsContract.propertiesColumn, cursor));
        builder.setId((Long) readColumn(EventsContract.idColumn, cursor));

        return builder.build();
    }

    public ContentValues toContentValues(Event event) {
        ContentValues cv = new ContentValues();
        // Without an id, the row gets one from the table's AUTOINCREMENT key.
        if (event.getId() != null) {
            cv.put(EventsContract.idColumn, event.getId());
        }
        // The pattern has no milliseconds, so a date read back loses its sub-second part and no
        // longer equals the original.
        cv.put(EventsContract.createdAtColumn, EventsContract.dateFormat.format(event.getCreatedAt()));
        cv.put(EventsContract.typeColumn, event.getType());
        cv.put(EventsContract.propertiesColumn, converters.serialize(event.getProperties()));
        return cv;
    }
}
