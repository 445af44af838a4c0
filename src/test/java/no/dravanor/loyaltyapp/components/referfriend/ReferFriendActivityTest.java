/*
 * Signs a member in before each test, then opens the refer-a-friend screen, accepts the consent
 * dialog and checks the stamp card text. One test also copies the member's link and reads it back
 * from the clipboard. The other first expires the access tokens issued so far, so the campaign can
 * only show after the screen gets a fresh token.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import no.dravanor.loyaltyapp.AppTest;

public class ReferFriendActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // The msisdn field's id comes from the identity module's R, not from this package's.
        signIn(context, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");
    }

    @Test
    public void afterTheConsentTheCampaignShowsTheFriendsAndTheMembersLinkIsCopied() {
        ReferFriendActivity activity = Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        // the consent is asked in a dialog first
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                context.getString(R.string.raf_consent_accept)).performClick();
        // This second idle runs the work queued by accepting the consent, which the "2 of 5
        // friends" check needs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewWithText(root, "2 of 5 friends"));
        root.findViewById(R.id.copyButton).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.varyada.example/join/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCampaignLoadedAgain() {
        backend.expireAccessTokens();
        ReferFriendActivity activity = Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
        // Every token from the sign-in is expired at this point, so the final assertion holds only
        // if the screen gets a new token and asks for the campaign again.
        shadowOf(Looper.getMainLooper()).idle();

        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                context.getString(R.string.raf_consent_accept)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewWithText(activity.getWindow().getDecorView(), "2 of 5 friends"));
    }
}
