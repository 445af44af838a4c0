/*
 * Starts the opening-hours screen in Robolectric at 800dp height and checks both ways its request
 * can end: the mall's week, exceptional days and one shop's own hours shown as text, or the error
 * view instead of the content when the mall refuses the key. Both tests open the screen through
 * open().
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.varyada.R;

@Config(qualifiers = "h800dp")
public class OpeningHoursActivityTest extends AppTest {

    private View open() {
        OpeningHoursActivity activity = Robolectric.buildActivity(OpeningHoursActivity.class).setup().get();
        // Idling runs the work queued on the main looper during setup, so the views already
        // reflect it when the decor view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theMallsWeekItsHolidaysAndAShopsOwnHoursShow() {
        View root = open();
        assertNotNull(viewWithText(root, "Monday - Friday"));
        assertNotNull(viewWithText(root, "Sunday"));
        assertNotNull(viewWithText(root, "24 December"));
        assertNotNull(viewWithText(root, "closed"));

        // the shop's days with the same hours are joined into ranges, the weekend day by day
        View shop = (View) viewWithText(root, "Bookworm").getParent();
        // The subtitle holds one line per range, separated by \n: Monday - Wednesday first,
        // Thursday - Friday after it, and Sunday closed last, each range followed by its hours.
        String hours = ((TextView) shop.findViewById(R.id.subtitle)).getText().toString();
        assertTrue(hours, hours.startsWith("Monday - Wednesday "));
        assertTrue(hours, hours.contains("\nThursday - Friday "));
        assertTrue(hours, hours.endsWith("\nSunday closed"));
    }

    @Test
    public void aKeyTheMallRefusesShowsTheErrorState() {
        backend.data().getAsJsonObject("openingHours").addProperty("apiKey", "another-key");
        View root = open();
        assertEquals(View.VISIBLE, root.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.contentView).getVisibility());
    }
}
