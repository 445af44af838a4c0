/*
 * Creates the events table the first time the database is opened. When the version goes up, it
 * drops the table and creates it again, so any events stored at the time of the upgrade are lost.
 * The name, version and SQL come from EventsContract.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the events database; an older version is dropped and created again.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, EventsContract.databaseName, null, EventsContract.databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EventsContract.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop runs before onCreate so that the create statement does not meet an existing
        // table.
        db.execSQL(EventsContract.dropTableSql);
        onCreate(db);
    }
}
