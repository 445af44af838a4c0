package no.dravanor.loyaltyapp.components.pusher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import no.dravanor.loyaltyapp.TestApp;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;
import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PushHandlingActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        TestApp.backend = backend;
        TestApp.immediateSchedulers();
    }

    @After
    public void tearDown() {
        TestApp.resetSchedulers();
        backend.stop();
    }

    @Test
    public void aPushUriOpensTheScreenItNamesThroughTheLinkHandling() {
        Robolectric.buildActivity(PushHandlingActivity.class,
                new Intent(app, PushHandlingActivity.class).putExtra("uri", "https://member.example/app/login")).setup();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkHandlerActivity.class.getName(), link.getComponent().getClassName());

        Robolectric.buildActivity(LinkHandlerActivity.class, link).setup();

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
