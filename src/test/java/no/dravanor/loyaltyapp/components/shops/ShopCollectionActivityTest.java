package no.dravanor.loyaltyapp.components.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import stubs.Backend;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ShopCollectionActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        AppTests.immediateSchedulers();
        AppTests.signIn(context, no.dravanor.loyaltyapp.components.identity.R.id.msisdn, "601234567", "anna-pass-1");
    }

    @After
    public void tearDown() throws Exception {
        AppTests.resetSchedulers();
        StandIn.endApp();
    }

    @Test
    public void theShopsShowAndTheHeartMakesOneTheMembersFavourite() {
        ShopCollectionActivity activity = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertNotNull(AppTests.viewWithText(root, "Bookworm"));

        View row = AppTests.viewWithText(root, "Bella Moda");
        while (row.findViewById(ShopViewIds.ib_favourite) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(ShopViewIds.ib_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("s1", backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonArray("favourite_shops").get(0).getAsString());
    }
}
