package no.dravanor.loyaltyapp.components.identity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.dravanor.loyaltyapp.AppTests;
import no.dravanor.loyaltyapp.app.HomeWebActivity;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;
import stubs.Backend;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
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
    public void endingTheMembershipEndsTheSessionAndTheDrawerShowsTheSignedOutItems() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(profile).clickMenuItem(R.id.action_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(Authenticator.getInstance(context, MsisdnParserImpl.getDefaultInstance()).getData());
        assertEquals(2, backend.data().getAsJsonObject("identity").getAsJsonArray("members").size());
        java.util.List<String> drawer = AppTests.drawerTitles(Robolectric.buildActivity(HomeWebActivity.class).setup().get());
        assertTrue(drawer.contains(context.getString(no.dravanor.loyaltyapp.varyada.R.string.main_navigation_login)));
        assertFalse(drawer.contains(context.getString(no.dravanor.loyaltyapp.varyada.R.string.main_navigation_profile)));
    }

    @Test
    public void editingThePersonalDetailsSavesTheNewName() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(profile).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        View root = profile.getWindow().getDecorView();
        ((TextView) AppTests.viewWithText(root, "Anna Nováková")).setText("Anna Svobodová");
        AppTests.viewWithText(root, context.getString(R.string.profile_save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Anna Svobodová", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0)
                .getAsJsonObject().get("full_name").getAsString());
    }
}
