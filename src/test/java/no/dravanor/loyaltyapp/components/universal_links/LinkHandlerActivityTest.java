/*
 * Opens LinkHandlerActivity with a VIEW intent for an app path it has no screen for. It checks
 * that the next started activity is a VIEW of the same Uri, handed to a browser.
 */
package no.dravanor.loyaltyapp.components.universal_links;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;

public class LinkHandlerActivityTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void aLinkTheAppDoesNotKnowIsViewedInTheBrowser() {
        Uri link = Uri.parse("https://www.varyada.example/app/nothing-here");
        Robolectric.buildActivity(LinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, link, app, LinkHandlerActivity.class)).setup();

        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getData());
        // The browser category sits on the selector, which Android uses for resolving the intent,
        // while the intent itself keeps the action and the Uri.
        assertEquals(true, browser.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
    }
}
