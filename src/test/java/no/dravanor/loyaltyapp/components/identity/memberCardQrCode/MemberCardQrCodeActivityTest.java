package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MemberCardQrCodeActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() {
        AppTests.immediateSchedulers();
    }

    @After
    public void tearDown() throws Exception {
        AppTests.resetSchedulers();
        StandIn.endApp();
    }

    private MemberCardQrCodeActivity open() {
        MemberCardQrCodeActivity activity = Robolectric.buildActivity(MemberCardQrCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aMembersCardShowsTheirNameAndTheQrCodeOfTheirNumber() {
        AppTests.signIn(context, R.id.msisdn, "601234567", "anna-pass-1");

        MemberCardQrCodeActivity card = open();

        assertNotNull(AppTests.viewWithText(card.getWindow().getDecorView(), "Anna Nováková"));
        assertNotNull(((ImageView) card.findViewById(IdentityViewIds.memberCardQrCode)).getDrawable());
        assertEquals(View.GONE, card.findViewById(IdentityViewIds.guestView).getVisibility());
    }

    @Test
    public void aGuestIsShownTheSignInView() {
        assertEquals(View.VISIBLE, open().findViewById(IdentityViewIds.guestView).getVisibility());
    }
}
