/*
 * Checks the member card screen in both states. Signed in, it shows the member's name and a QR
 * image and hides the guest view. As a guest, the guest view is visible. The open helper builds
 * the activity and idles the main looper so that posted loading finishes before the assertions.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.R;

public class MemberCardQrCodeActivityTest extends AppTest {

    private MemberCardQrCodeActivity open() {
        MemberCardQrCodeActivity activity = Robolectric.buildActivity(MemberCardQrCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aMembersCardShowsTheirNameAndTheQrCodeOfTheirNumber() {
        // Signing in here and not in a @Before method leaves the other test as a guest.
        signIn(context, R.id.msisdn, "601234567", "anna-pass-1");

        MemberCardQrCodeActivity card = open();

        assertNotNull(viewWithText(card.getWindow().getDecorView(), "Anna Nováková"));
        // A non-null drawable shows that a QR image was set; its content is not checked.
        assertNotNull(((ImageView) card.findViewById(IdentityViewIds.memberCardQrCode)).getDrawable());
        assertEquals(View.GONE, card.findViewById(IdentityViewIds.guestView).getVisibility());
    }

    @Test
    public void aGuestIsShownTheSignInView() {
        assertEquals(View.VISIBLE, open().findViewById(IdentityViewIds.guestView).getVisibility());
    }
}
