/*
 * Checks the number verification step after sign-in. A member whose number is unverified is sent
 * to VerifyMsisdnActivity, which prefills the number, refuses a too-short one without sending
 * anything, and saves a changed number before the SMS goes to it. Another test expires the access
 * tokens first and still expects the number to show. The last test checks that a member with a
 * verified number is not sent to this screen.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

public class VerifyMsisdnActivityTest extends AppTest {

    /** The screens the sign-in started, in order. */
    private static List<String> started(LoginActivity login) {
        List<String> screens = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent, so the loop drains them until null;
        // a second call on the same activity would return an empty list.
        for (Intent intent = shadowOf(login).getNextStartedActivity(); intent != null; intent = shadowOf(login).getNextStartedActivity()) {
            screens.add(intent.getComponent().getClassName());
        }
        return screens;
    }

    @Test
    public void aMemberWithAnUnverifiedNumberVerifiesItAfterSigningIn() {
        LoginActivity login = signIn(context, R.id.msisdn, "602345678", "petr-pass-2");
        // peek keeps the intent without removing it, so it is still available after started drains
        // the list.
        Intent next = shadowOf(login).peekNextStartedActivity();
        // Sign-in started exactly one screen, the verification screen.
        assertEquals(List.of(VerifyMsisdnActivity.class.getName()), started(login));

        VerifyMsisdnActivity verify = Robolectric.buildActivity(VerifyMsisdnActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = verify.findViewById(R.id.msisdn);
        // The number is shown in its local nine-digit form, without the country prefix.
        assertEquals("602345678", number.getText().toString());

        // Two digits fail validation: the invalid_msisdn dialog appears and emailsSent stays
        // empty.
        number.setText("12");
        verify.findViewById(R.id.primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(verify.getFragmentManager().findFragmentByTag("invalid_msisdn"));
        assertTrue(backend.emailsSent().isEmpty());

        // a changed number is saved on the profile before the SMS goes to it
        number.setText("601111222");
        verify.findViewById(R.id.primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This member is at index 1; the saved msisdn has +420 before the nine typed digits.
        assertEquals("+420601111222", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(1)
                .getAsJsonObject().get("msisdn").getAsString());
        // Only the prefix is compared because the token after the last colon differs on each run.
        assertTrue(backend.emailsSent().get(0).startsWith("msisdn-verification:+420601111222:"));
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheNumberShows() {
        LoginActivity login = signIn(context, R.id.msisdn, "602345678", "petr-pass-2");
        Intent next = shadowOf(login).peekNextStartedActivity();
        // Expiring the tokens after sign-in makes the screen's first request use an expired token;
        // the number still showing is the evidence of the refresh and retry.
        backend.expireAccessTokens();

        VerifyMsisdnActivity verify = Robolectric.buildActivity(VerifyMsisdnActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = verify.findViewById(R.id.msisdn);
        assertEquals("602345678", number.getText().toString());
    }

    @Test
    public void aMemberWithAVerifiedNumberGoesOnAtOnce() {
        // started drains the sign-in's intents, and the verification screen is not among them.
        assertFalse(started(signIn(context, R.id.msisdn, "601234567", "anna-pass-1")).contains(VerifyMsisdnActivity.class.getName()));
    }
}
