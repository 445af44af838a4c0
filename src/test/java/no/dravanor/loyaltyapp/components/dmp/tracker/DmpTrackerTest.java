/*
 * Tests the tracker's store-then-upload cycle against its SQLite database and the test backend.
 * Tracked events are written to the events table, and a flush sends them and empties the table
 * only when the upload is accepted. storedEvents reads that table directly and read-only, so the
 * counts do not depend on the tracker's own queries.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;

import org.junit.Test;

import app.tracking.impl.LoginTracker;
import shared.loyalty.lib.modules.dmp.DmpConfigProvider;
import no.dravanor.loyaltyapp.AppTest;

public class DmpTrackerTest extends AppTest {

    /** The app's tracker, as its trackers get it. */
    private DmpTracker tracker() {
        return DmpTracker.getInstance(context, ((DmpConfigProvider) context).dmpConfig());
    }

    private int storedEvents() {
        // Opening read-only by path fails if the tracker has not yet created the database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("dmp_db.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The cursor closes through try-with-resources and the database in finally, so neither
        // stays open across assertions.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM events", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void trackedEventsAreStoredThenUploadedWithTheMemberAndDeleted() {
        LoginTracker login = new LoginTracker(tracker());

        login.loginSuccess(42);
        // One login success stores two rows: the guest event and the member event checked after
        // the upload.
        assertEquals(2, storedEvents());

        login.flush();

        assertEquals(0, storedEvents());
        assertEquals(2, backend.dmpEvents().size());
        JsonObject guest = backend.dmpEvents().get(0);
        JsonObject member = backend.dmpEvents().get(1);
        assertEquals("login:success:guest", guest.get("event_type").getAsString());
        assertEquals(false, guest.getAsJsonObject("properties").has("member_id"));
        assertEquals("login:success", member.get("event_type").getAsString());
        assertEquals(42, member.getAsJsonObject("properties").get("member_id").getAsInt());
    }

    @Test
    public void aRefusedUploadKeepsTheEvents() {
        // Changing the key the test backend expects makes it refuse the upload, so the single
        // stored event stays in the table.
        backend.data().getAsJsonObject("dmp").addProperty("apiKey", "another-key");
        LoginTracker login = new LoginTracker(tracker());

        login.openLogin();
        login.flush();

        assertEquals(1, storedEvents());
        assertEquals(0, backend.dmpEvents().size());
    }
}
