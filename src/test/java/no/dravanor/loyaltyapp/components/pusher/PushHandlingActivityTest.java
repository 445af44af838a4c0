/*
 * Follows a notification's "uri" extra through two hops. PushHandlingActivity starts
 * LinkHandlerActivity, and that activity, built from the very intent it was given, starts
 * LoginActivity for the /app/login path.
 */
package no.dravanor.loyaltyapp.components.pusher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;

public class PushHandlingActivityTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void aPushUriOpensTheScreenItNamesThroughTheLinkHandling() {
        Robolectric.buildActivity(PushHandlingActivity.class,
                new Intent(app, PushHandlingActivity.class).putExtra("uri", "https://www.varyada.example/app/login")).setup();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkHandlerActivity.class.getName(), link.getComponent().getClassName());

        // Robolectric records a started activity but does not launch it, so the test builds the
        // link handler from the recorded intent to take the second hop.
        Robolectric.buildActivity(LinkHandlerActivity.class, link).setup();

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
