/*
 * Names and SQL for the single events table in the tracker's SQLite database, plus the date format
 * shared by the row mapper and the Gson setup.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import java.text.SimpleDateFormat;

public final class EventsContract {
    static final String databaseName = "dmp_db.db";
    static final int databaseVersion = 2;
    static final String tableName = "events";

    static final String idColumn = "id";
    static final String propertiesColumn = "properties";
    static final String createdAtColumn = "created_at";
    static final String typeColumn = "type";

    static final String createTableSql = "CREATE TABLE IF NOT EXISTS " +
            tableName + " (" +
            idColumn + " " + "INTEGER PRIMARY KEY ASC ON CONFLICT REPLACE AUTOINCREMENT" + "," +
            typeColumn + " " + "TEXT NOT NULL" + "," +
            propertiesColumn + " " + "TEXT NOT NULL" + "," +
            createdAtColumn + " " + "TEXT NOT NULL" + ");";

    static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName;

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
}
