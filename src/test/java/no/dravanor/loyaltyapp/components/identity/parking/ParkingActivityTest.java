/*
 * Checks that the parking screen lists the member's existing plate, accepts a second plate typed
 * into a new row, and saves both to the member's license_plate property in the backend. It then
 * opens the screen again and checks that no toast about the earlier save appears.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.R;

public class ParkingActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        signIn(context, R.id.msisdn, "601234567", "anna-pass-1");
    }

    @Test
    public void aTypedPlateIsRegisteredOnTheMembersProfile() {
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class).setup().get();
        // Idling lets the plates load before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        // the member's plate is listed; a second one is typed in a new row
        RecyclerView plates = parking.findViewById(IdentityViewIds.recyclerView);
        // Each row is a ViewGroup whose first child holds the plate; row 0 holds the plate already
        // on the profile.
        assertEquals("1AB 2345", ((TextView) ((ViewGroup) plates.getChildAt(0)).getChildAt(0)).getText().toString());
        // Tapping the add label creates row 1, whose EditText receives the new plate.
        tap(parking.getWindow().getDecorView(), context.getString(R.string.parkingAdd));
        ((EditText) ((ViewGroup) plates.getChildAt(1)).getChildAt(0)).setText("2CD 6789");
        parking.findViewById(IdentityViewIds.registerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved array keeps the existing plate first and the new one second.
        assertEquals("[\"1AB 2345\",\"2CD 6789\"]", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0)
                .getAsJsonObject().getAsJsonObject("properties").getAsJsonArray("license_plate").toString());

        // the screen opened again later tells of no earlier result
        int toasts = ShadowToast.shownToastCount();
        // The count taken just before is the baseline; any toast left over from the earlier result
        // would raise it.
        Robolectric.buildActivity(ParkingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
