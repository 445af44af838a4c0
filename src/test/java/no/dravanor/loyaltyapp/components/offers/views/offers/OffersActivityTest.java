/*
 * Exercises the offers list and offer details for a signed-in member: token refresh after expiry,
 * using an offer after confirming, the category and liked filters, a coupon link delivered to an
 * open list, and the collection tabs. setUp signs in, and each test builds its activity and idles
 * the main looper so that posted loading and clicks take effect before adapter counts or backend
 * data are checked. The backend's data gives four coupons in the full list, two under Food and one
 * in Weekend.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;
import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsActivity;

public class OffersActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        signIn(context, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");
    }

    /**
     * Reads the current access token from the Authenticator's stored data message; comparing the
     * value before and after shows whether it was replaced.
     */
    private static String token(Context context) {
        return Authenticator.getInstance(context, MsisdnParserImpl.getDefaultInstance()).getData().getMessage();
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheOffersAreAskedForAgain() {
        String expired = token(context);
        // Expiring the access tokens makes the list's first request fail, so the screen must
        // refresh the token and request again.
        backend.expireAccessTokens();

        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A new token and all four offers listed show both the refresh and the repeated request.
        assertNotEquals(expired, token(context));
        RecyclerView offers = activity.findViewById(R.id.offersRecyclerView);
        assertEquals(4, offers.getAdapter().getItemCount());
    }

    @Test
    public void usingAnOfferAfterConfirmingSpendsOneOfTheMembersUses() {
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class,
                new Intent(context, OfferDetailsActivity.class).putExtra("OFFER_ID", 501)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the use button, the second of the progress view's children
        ((ViewGroup) details.findViewById(R.id.progress_view)).getChildAt(1).performClick();
        // Idling lets the confirmation dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject anna = backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0).getAsJsonObject();
        // After one confirmed use, the count under used_offers["501"] is 1.
        assertEquals(1, anna.getAsJsonObject("used_offers").getAsJsonObject("501").get("count").getAsInt());
    }

    @Test
    public void aChosenCategoryShowsOnlyItsCoupons() {
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The filter button is found by its label; the filter dialog's own view tree is then
        // searched for the category entries.
        tap(activity.getWindow().getDecorView(), "Filter");
        View filters = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(filters, "Categories");
        tap(filters, "Food");
        tap(filters, "Show coupons");

        RecyclerView offers = activity.findViewById(R.id.offersRecyclerView);
        // Only the two Food coupons remain.
        assertEquals(2, offers.getAdapter().getItemCount());
    }

    @Test
    public void aLikedCouponShowsLikedAndIsListedUnderLikedOnly() {
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView offers = activity.findViewById(R.id.offersRecyclerView);

        // Clicks the like button on the first row; isSelected shows the liked state.
        offers.getChildAt(0).findViewById(R.id.ib_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offers.getChildAt(0).findViewById(R.id.ib_like).isSelected());

        // ib_liked narrows the list to liked coupons, leaving the one just liked.
        activity.findViewById(R.id.ib_liked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, offers.getAdapter().getItemCount());
    }

    @Test
    public void aCouponLinkDeliveredToTheOpenListOpensItsDetails() {
        ActivityController<OffersActivity> controller = Robolectric.buildActivity(OffersActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // newIntent delivers the link to the running activity; the last path segment, 501, becomes
        // the OFFER_ID extra.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.varyada.example/app/coupons/501")));

        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check.
        assertEquals(501, details.getIntExtra("OFFER_ID", 0));
    }

    @Test
    public void allListsEveryCouponAfterACollection() {
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView offers = activity.findViewById(R.id.offersRecyclerView);

        // Choosing the Weekend collection narrows the list to one coupon; choosing All restores
        // all four.
        tap(activity.getWindow().getDecorView(), "Weekend");
        assertEquals(1, offers.getAdapter().getItemCount());
        tap(activity.getWindow().getDecorView(), "All");
        assertEquals(4, offers.getAdapter().getItemCount());
    }
}
