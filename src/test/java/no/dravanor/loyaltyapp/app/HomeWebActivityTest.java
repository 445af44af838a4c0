/*
 * Drives the home screen as a signed-out user through Robolectric. It checks that the web fragment
 * loaded the home URL and that the drawer offers login but not profile. It then checks that
 * choosing the shops item starts the shop list and that closing the activity leaves both page-open
 * events with the test backend. The lifecycle is driven step by step, so the events are read only
 * after destroy.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.core.web.WebViewFragment;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.varyada.R;

public class HomeWebActivityTest extends AppTest {
    /**
     * The application instance, used to resolve the same string resources the screens show.
     */
    private final App app = ApplicationProvider.getApplicationContext();

    private static WebView webViewOf(HomeWebActivity activity) {
        // Reaches the WebView through the fragment held under web_fragment; the cast throws if
        // that slot holds another fragment type.
        return ((WebViewFragment) activity.getFragmentManager().findFragmentById(R.id.web_fragment)).getWebView();
    }

    @Test
    public void aGuestSeesTheHomePageAndTheSignedOutDrawerWhoseItemsOpenTheirScreens() {
        ActivityController<HomeWebActivity> controller = Robolectric.buildActivity(HomeWebActivity.class).setup();
        HomeWebActivity home = controller.get();

        assertEquals(app.getString(R.string.url_home), shadowOf(webViewOf(home)).getLastLoadedUrl());
        List<String> drawer = drawerTitles(home);
        assertTrue(drawer.contains(app.getString(R.string.main_navigation_login)));
        assertFalse(drawer.contains(app.getString(R.string.main_navigation_profile)));

        NavigationView navigation = home.findViewById(R.id.navigation_view);
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        // Opening and, below, closing without animation keeps the drawer's state change immediate
        // instead of waiting on an animation.
        layout.openDrawer(navigation, false);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            // Items are matched by title rather than by id, so the test follows whatever id the
            // shops entry carries.
            if (app.getString(R.string.main_navigation_shops).contentEquals(item.getTitle())) {
                navigation.getMenu().performIdentifierAction(item.getItemId(), 0);
            }
        }
        layout.closeDrawer(navigation, false);
        // Running the queued main-looper work lets the drawer close and the item's action start
        // its activity before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shops = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopCollectionActivity.class.getName(), shops.getComponent().getClassName());
        // only a single-top item brings an open screen to the front
        assertEquals(0, shops.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Destroying the activity before reading the events means events sent at any lifecycle
        // step up to destroy are included.
        controller.pause().stop().destroy();
        List<String> events = new ArrayList<>();
        for (JsonObject event : backend.dmpEvents()) {
            events.add(event.get("event_type").getAsString());
        }
        assertTrue(events.contains("customer_website:open"));
        assertTrue(events.contains("webpage:open"));
    }
}
