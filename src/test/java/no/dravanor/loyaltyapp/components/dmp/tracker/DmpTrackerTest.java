package no.dravanor.loyaltyapp.components.dmp.tracker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tracking.impl.LoginTracker;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import shared.loyalty.lib.modules.dmp.DmpConfigProvider;
import stubs.Backend;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DmpTrackerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        StandIn.endApp();
    }

    /** The app's tracker, as its trackers get it. */
    private DmpTracker tracker() {
        return DmpTracker.getInstance(context, ((DmpConfigProvider) context).dmpConfig());
    }

    private int storedEvents() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("dmp_db.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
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
        backend.data().getAsJsonObject("dmp").addProperty("apiKey", "another-key");
        LoginTracker login = new LoginTracker(tracker());

        login.openLogin();
        login.flush();

        assertEquals(1, storedEvents());
        assertEquals(0, backend.dmpEvents().size());
    }
}
