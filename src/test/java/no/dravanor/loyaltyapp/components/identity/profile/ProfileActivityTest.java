/*
 * Exercises the profile screen for a signed-in member: ending the membership from the toolbar
 * menu, editing the name (including a refused empty name), and opening the parking screen from the
 * plate property. Each test builds ProfileActivity after the sign-in in setUp and idles the main
 * looper after each action, so posted requests and view updates finish before the checks read the
 * Authenticator, the backend data or the views.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;

public class ProfileActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        signIn(context, R.id.msisdn, "601234567", "anna-pass-1");
    }

    @Test
    public void endingTheMembershipEndsTheSessionAndTheDrawerShowsTheSignedOutItems() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirms that the delete action is visible for the signed-in member before it is
        // clicked.
        assertTrue(((androidx.appcompat.widget.Toolbar) profile.findViewById(R.id.profile_toolbar)).getMenu()
                .findItem(R.id.action_delete).isVisible());
        shadowOf(profile).clickMenuItem(R.id.action_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No stored data means the session has ended.
        assertNull(Authenticator.getInstance(context, MsisdnParserImpl.getDefaultInstance()).getData());
        // The member who was second in the backend's list is now at index 0, so the deleted
        // member's entry is gone.
        assertEquals("petr@example.com", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0)
                .getAsJsonObject().get("email").getAsString());
        // After sign-out the drawer lists the login item and no longer lists the profile item.
        java.util.List<String> drawer = drawerTitles(profile);
        assertTrue(drawer.contains(context.getString(no.dravanor.loyaltyapp.varyada.R.string.main_navigation_login)));
        assertFalse(drawer.contains(context.getString(no.dravanor.loyaltyapp.varyada.R.string.main_navigation_profile)));
    }

    @Test
    public void editingThePersonalDetailsSavesTheNewName() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Edit mode shows the name as editable text, which is found by its current value.
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        View root = profile.getWindow().getDecorView();
        ((TextView) viewWithText(root, "Anna Nováková")).setText("Anna Svobodová");
        viewWithText(root, context.getString(R.string.profile_save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The new name is stored in the member's full_name.
        assertEquals("Anna Svobodová", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0)
                .getAsJsonObject().get("full_name").getAsString());

        // the stand-in refuses an empty name: its error shows under the field, and the name stays
        ((TextView) viewWithText(root, "Anna Svobodová")).setText("");
        viewWithText(root, context.getString(R.string.profile_save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The errorMinimumStringLength message is shown, and the next check finds full_name
        // unchanged, so the refused save leaves the stored name alone.
        assertTrue(viewWithText(root, context.getString(R.string.errorMinimumStringLength)).isShown());
        assertEquals("Anna Svobodová", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0)
                .getAsJsonObject().get("full_name").getAsString());
    }

    @Test
    public void theLicensePlatePropertyOpensTheParkingScreen() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The plate value shows as text on the profile; tapping it starts ParkingActivity.
        tap(profile.getWindow().getDecorView(), "1AB 2345");

        assertEquals(no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
