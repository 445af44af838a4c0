/*
 * Checks the news list for both kinds of user: a signed-in member's tap on an article starts the
 * details screen with the article's address, while a guest's tap starts login instead. Both tests
 * share the opening and the tap in tapAnArticle, so only the sign-in step differs.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.articles.article.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

public class NewsActivityTest extends AppTest {

    /** Opens the news, checks the categories show, taps an article and tells what it started. */
    private Intent tapAnArticle() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Idling the main looper lets the categories and articles load before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertNotNull(viewWithText(root, "Guides"));

        tap(root, "Kids' day on the first floor");
        // Returns null if the tap started nothing, so the callers' assertions then fail.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aMemberOpensAnArticlesPage() {
        signIn(context, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");

        Intent article = tapAnArticle();

        assertEquals(WebDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The url extra is compared through toString, so the check holds whatever type the extra
        // is stored as.
        assertEquals("https://www.varyada.example/news/kids-day", article.getExtras().get("url").toString());
    }

    @Test
    public void aGuestIsAskedToSignInFirst() {
        assertEquals(LoginActivity.class.getName(), tapAnArticle().getComponent().getClassName());
    }
}
