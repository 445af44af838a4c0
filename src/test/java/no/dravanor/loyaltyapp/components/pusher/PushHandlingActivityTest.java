package no.dravanor.loyaltyapp.components.pusher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.AppTests;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;
import stubs.Backend;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PushHandlingActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        AppTests.immediateSchedulers();
    }

    @After
    public void tearDown() throws Exception {
        AppTests.resetSchedulers();
        StandIn.endApp();
    }

    @Test
    public void aPushUriOpensTheScreenItNamesThroughTheLinkHandling() {
        Robolectric.buildActivity(PushHandlingActivity.class,
                new Intent(app, PushHandlingActivity.class).putExtra("uri", "https://www.varyada.example/app/login")).setup();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkHandlerActivity.class.getName(), link.getComponent().getClassName());

        Robolectric.buildActivity(LinkHandlerActivity.class, link).setup();

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
