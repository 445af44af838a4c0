/*
 * Checks the screen that receives an SMS verification link. With the token sent to the member's
 * number, it marks the number verified, starts the consents form and the launcher, and finishes.
 * With any other token it shows the error view. setUp signs in and then requests the verification
 * SMS directly from the backend over HTTP, so each test has a sent message to take the token from.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivity;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VerifyMsisdnLinkActivityTest extends AppTest {
    /**
     * The number in international form is used both in the request and as the intent's msisdn
     * extra, so the two match.
     */
    private static final String ANNA = "+420601234567";

    @Before
    public void setUp() throws Exception {
        signIn(context, R.id.msisdn, "601234567", "anna-pass-1");
        // the SMS the member asked for, as the number screen asks for it
        String bearer = "Bearer " + Authenticator.getInstance(context, MsisdnParserImpl.getDefaultInstance()).getData().getMessage();
        // The client id goes into the request path and the client authorization into the
        // X-Client-Authorization header, both taken from the backend's identity data.
        JsonObject client = backend.data().getAsJsonObject("identity");
        try (Response sent = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url("api/clients/" + client.get("clientId").getAsString() + "/members/me/msisdn-verification"))
                .header("Authorization", bearer).header("X-Client-Authorization", client.get("clientAuthorization").getAsString())
                .post(new FormBody.Builder().add("msisdn", ANNA).build()).build()).execute()) {
            // try-with-resources closes the response; 200 confirms the SMS was recorded before any
            // test runs.
            assertEquals(200, sent.code());
        }
    }

    private VerifyMsisdnLinkActivity open(String token) {
        VerifyMsisdnLinkActivity activity = Robolectric.buildActivity(VerifyMsisdnLinkActivity.class,
                new Intent(context, VerifyMsisdnLinkActivity.class).putExtra("msisdn", ANNA).putExtra("token", token)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSmsTokenVerifiesTheNumberAndTheConsentsFormOpensNext() {
        // The backend logs the SMS in emailsSent like a mail, with the token as its last
        // colon-separated field.
        String sms = backend.emailsSent().get(0);
        // The substring starts after the last colon, so "msisdn-verification:+420601234567:abc"
        // gives "abc".
        VerifyMsisdnLinkActivity activity = open(sms.substring(sms.lastIndexOf(':') + 1));

        assertTrue(backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0).getAsJsonObject()
                .get("verified_msisdn").getAsBoolean());
        // the consents form opens, then the launcher, as this screen is the root of its task (the latest start comes first)
        assertEquals("no.dravanor.loyaltyapp.app.LauncherActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ConsentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherTokenShowsTheErrorView() {
        // The backend never sent this token.
        VerifyMsisdnLinkActivity activity = open("not-the-token");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
    }
}
