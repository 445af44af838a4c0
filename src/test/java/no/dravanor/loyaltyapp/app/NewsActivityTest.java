package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.AppTests;
import no.dravanor.loyaltyapp.components.articles.article.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() {
        AppTests.immediateSchedulers();
    }

    @After
    public void tearDown() throws Exception {
        AppTests.resetSchedulers();
        StandIn.endApp();
    }

    /** Opens the news, checks the categories show, taps an article and tells what it started. */
    private Intent tapAnArticle() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertNotNull(AppTests.viewWithText(root, "Guides"));

        AppTests.tap(root, "Kids' day on the first floor");
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aMemberOpensAnArticlesPage() {
        AppTests.signIn(context, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");

        Intent article = tapAnArticle();

        assertEquals(WebDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://www.varyada.example/news/kids-day", article.getExtras().get("url").toString());
    }

    @Test
    public void aGuestIsAskedToSignInFirst() {
        assertEquals(LoginActivity.class.getName(), tapAnArticle().getComponent().getClassName());
    }
}
