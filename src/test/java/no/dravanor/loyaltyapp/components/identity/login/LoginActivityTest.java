/*
 * Drives the sign-in screen in email mode: a successful sign-in, a wrong password, a malformed
 * email, a password reset, the sign-in link for a member without a password, and the terms footer.
 * A system property set before the class runs and cleared after it selects email login for every
 * test here. Each test gets a fresh LoginActivity from setUp and reads results from the
 * Authenticator instance, toasts, fragments, started intents and the backend's list of sent mails.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest.PasswordResetDialogFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;

public class LoginActivityTest extends AppTest {
    /**
     * Rebuilt in setUp for each test; the successful sign-in test replaces it with the activity
     * that signIn returns.
     */
    private LoginActivity activity;

    @BeforeClass
    public static void signInByEmail() {
        // Set in @BeforeClass so it is in place before any LoginActivity is built; the @AfterClass
        // clear keeps later test classes from inheriting it.
        System.setProperty("loyalty.identity.loginMode", "Email");
    }

    @AfterClass
    public static void signInByMsisdnAgain() {
        System.clearProperty("loyalty.identity.loginMode");
    }

    @Before
    public void setUp() throws Exception {
        // as the launcher opens it
        activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(context, null)).setup().get();
    }

    /**
     * Types into one field and clicks login; the tests submit the email first and then the
     * password, each with its own click.
     */
    private void submit(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.login_button).performClick();
    }

    /**
     * Session state is read from this instance after each attempt.
     */
    private Authenticator session() {
        return Authenticator.getInstance(context, MsisdnParserImpl.getDefaultInstance());
    }

    @Test
    public void aListedMemberSignsInWithEmailAndPassword() {
        activity = signIn(context, R.id.email, "anna@example.com", "anna-pass-1");

        // The test expects errorCode 1001 on the stored data and result code 2 on the finishing
        // activity after a successful sign-in.
        assertEquals(1001, session().getData().getErrorCode());
        assertEquals("anna@example.com", session().getData().getCardData().getEmail());
        assertEquals("Anna Nováková", session().getName());
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void aWrongPasswordShowsTheMappedMessageAndStoresNoSession() {
        submit(R.id.email, "anna@example.com");
        submit(R.id.password, "wrong");

        // Null data means the rejected password stored no session.
        assertNull(session().getData());
        // The toast shows the varyada module's error_unauthorized string, so the rejection is
        // mapped to a message.
        assertEquals(context.getString(no.dravanor.loyaltyapp.varyada.R.string.error_unauthorized), ShadowToast.getTextOfLatestToast());
        // The button is enabled again, so the member can retry.
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void anInvalidEmailShowsTheInfoDialog() {
        submit(R.id.email, "not-an-email");
        // Dialog fragments are committed asynchronously, so idling lets the "invalid_email"
        // fragment attach before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotNull(activity.getFragmentManager().findFragmentByTag("invalid_email"));
        // The password field stays hidden because the email never passed validation.
        assertEquals(View.GONE, activity.findViewById(R.id.password).getVisibility());
    }

    @Test
    public void aPasswordResetReachesTheStandIn() {
        ((EditText) activity.findViewById(R.id.email)).setText("petr@example.com");
        activity.findViewById(R.id.magic_link_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The reset dialog is tagged with its class's simple name.
        PasswordResetDialogFragment dialog = (PasswordResetDialogFragment) activity.getFragmentManager()
                .findFragmentByTag(PasswordResetDialogFragment.class.getSimpleName());

        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The backend records each outgoing mail as a kind and an address joined by a colon, so
        // the first entry shows that a reset was sent for the typed address.
        assertEquals("password-reset:petr@example.com", backend.emailsSent().get(0));
    }

    @Test
    public void aMemberWithNoPasswordYetIsOfferedASignInLink() {
        submit(R.id.email, "jana@example.com");
        submit(R.id.password, "any-pass-1");
        // For this member the password attempt starts MagicLinkActivity and does not sign in.
        android.content.Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MagicLinkActivity.class.getName(), offer.getComponent().getClassName());

        MagicLinkActivity screen = Robolectric.buildActivity(MagicLinkActivity.class, offer).setup().get();
        // The submit button is found by its label in the screen's view tree.
        tap(screen.getWindow().getDecorView(), context.getString(R.string.magic_link_submit));

        assertEquals("magic-link:jana@example.com", backend.emailsSent().get(0));
        assertTrue(screen.isFinishing());
        // Requesting a link stores no session.
        assertNull(session().getData());
    }

    @Test
    public void theFooterOpensTheTerms() {
        // The footer is found by its text and tapped.
        tap(activity.getWindow().getDecorView(), context.getString(R.string.login_footer));
        android.content.Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());

        TermsAndConditionsActivity screen = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get();
        // The terms screen loads the URL from the terms_and_conditions_url string into the WebView
        // with id terms_fragment.
        assertEquals(context.getString(R.string.terms_and_conditions_url),
                shadowOf((android.webkit.WebView) screen.findViewById(R.id.terms_fragment)).getLastLoadedUrl());
    }
}
