package no.dravanor.loyaltyapp.components.identity.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.AppTests;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.R;
import stubs.Backend;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ParkingActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        AppTests.immediateSchedulers();
        AppTests.signIn(context, R.id.msisdn, "601234567", "anna-pass-1");
    }

    @After
    public void tearDown() throws Exception {
        AppTests.resetSchedulers();
        StandIn.endApp();
    }

    @Test
    public void aTypedPlateIsRegisteredOnTheMembersProfile() {
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView plates = parking.findViewById(IdentityViewIds.recyclerView);
        ((EditText) ((ViewGroup) plates.getChildAt(0)).getChildAt(0)).setText("1AB2345");
        parking.findViewById(IdentityViewIds.registerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1AB2345", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonObject("properties").getAsJsonArray("license_plate").get(0).getAsString());
    }
}
