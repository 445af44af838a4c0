/*
 * Follows the launcher's route across separate Robolectric activities. A fresh start opens the
 * welcome pages for a result, their result leads to login, and a successful sign-in restarts the
 * launcher, which takes the member through consents to home. Each step is wired by hand: the test
 * takes the intent the launcher started, builds that activity from it, then feeds its result code
 * back through receiveResult so the launcher chooses its next screen. The final home screen's
 * drawer shows the signed-in state by listing profile and hiding login.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;
import no.dravanor.loyaltyapp.varyada.R;

public class LauncherActivityTest extends AppTest {
    private final App app = ApplicationProvider.getApplicationContext();

    private static String started(Intent intent) {
        // Throws if the intent has no explicit component, which fails the test at that step.
        return intent.getComponent().getClassName();
    }

    @Test
    public void aFirstStartShowsWelcomeThenLoginAndASignedInMemberGoesHomeFromThenOn() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // Welcome and login are started for a result, so they are read from the for-result queue
        // rather than the plain one.
        Intent welcome = shadow.getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), started(welcome));

        Activity pages = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        pages.findViewById(no.dravanor.loyaltyapp.components.welcome.R.id.button).performClick();
        // Handing the welcome screen's own result code back is how the first launcher learns the
        // pages were finished.
        shadow.receiveResult(welcome, shadowOf(pages).getResultCode(), null);
        Intent login = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started(login));

        // signIn is an AppTest helper; the login activity it returns is where the restart intent
        // is read from.
        LoginActivity signIn = signIn(app, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");
        shadowOf(Looper.getMainLooper()).idle();
        // signed in, the route starts again: the consents, all answered, close at once, and home shows
        Intent restart = shadowOf(signIn).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started(restart));
        // A new launcher built from the restart intent stands for the relaunch; the first instance
        // is not reused.
        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        Intent consents = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(ConsentsAcceptanceActivity.class.getName(), started(consents));
        Activity answered = Robolectric.buildActivity(ConsentsAcceptanceActivity.class, consents).setup().get();
        assertTrue(answered.isFinishing());
        // A screen that finishes at once still reports a result code, which the second launcher
        // receives as the first did for welcome.
        shadowOf(second).receiveResult(consents, shadowOf(answered).getResultCode(), null);
        Intent home = shadowOf(second).getNextStartedActivity();
        assertEquals(HomeWebActivity.class.getName(), started(home));
        // Building home from the exact intent the launcher started checks the drawer as the member
        // reaches it.
        List<String> drawer = drawerTitles(Robolectric.buildActivity(HomeWebActivity.class, home).setup().get());
        assertTrue(drawer.contains(app.getString(R.string.main_navigation_profile)));
        assertFalse(drawer.contains(app.getString(R.string.main_navigation_login)));
    }
}
