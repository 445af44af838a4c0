package no.dravanor.loyaltyapp.components.dmp.tracker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tracking.impl.LoginTracker;
import okhttp3.OkHttpClient;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class DmpTrackerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        backend.stop();
    }

    private DmpTracker tracker(String apiKey) {
        return DmpTracker.getInstance(context, new DmpConfig(backend.url("dmp/"), apiKey, new OkHttpClient()));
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
        String key = backend.data().getAsJsonObject("dmp").get("apiKey").getAsString();
        LoginTracker login = new LoginTracker(tracker(key));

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
        LoginTracker login = new LoginTracker(tracker("wrong-key"));

        login.openLogin();
        login.flush();

        assertEquals(1, storedEvents());
        assertEquals(0, backend.dmpEvents().size());
    }
}
