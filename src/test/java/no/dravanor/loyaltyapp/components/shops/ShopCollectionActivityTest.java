/*
 * Signs a member in, opens the shop list at 800dp height and checks three things. A shop is
 * listed. A shop with neither a phone number nor a position hides its call and position views.
 * Tapping another shop's heart is saved on the backend as the member's first favourite.
 */
package no.dravanor.loyaltyapp.components.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import no.dravanor.loyaltyapp.AppTest;

public class ShopCollectionActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        signIn(context, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theShopsShowAndTheHeartMakesOneTheMembersFavourite() {
        ShopCollectionActivity activity = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertNotNull(viewWithText(root, "Bookworm"));

        // a shop with no number and no position shows neither the call icon nor a position
        View kiosk = viewWithText(root, "Aroma Kiosk");
        // The name's text view lies inside the row, so the loop climbs parents until one whose
        // subtree holds the call view. The lookups that follow then search that row.
        while (kiosk.findViewById(ShopViewIds.call) == null) {
            kiosk = (View) kiosk.getParent();
        }
        assertEquals(View.GONE, kiosk.findViewById(ShopViewIds.call).getVisibility());
        assertEquals(View.GONE, kiosk.findViewById(ShopViewIds.position).getVisibility());

        View row = viewWithText(root, "Bella Moda");
        while (row.findViewById(ShopViewIds.ib_favourite) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(ShopViewIds.ib_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The favourite is read back from the backend's data: the first member's first entry in
        // favourite_shops must be "s1".
        assertEquals("s1", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonArray("favourite_shops").get(0).getAsString());
    }
}
