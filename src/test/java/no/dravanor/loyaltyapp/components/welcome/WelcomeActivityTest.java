/*
 * Checks a first start end to end. The gate asks for the welcome pages, and the pager and its
 * indicator group both hold three. The button then finishes the activity with RESULT_OK, after
 * which the gate no longer asks for the pages.
 */
package no.dravanor.loyaltyapp.components.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.common.ui.view.PageIndicatorGroup;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void aFirstStartShowsThePagesAndTheButtonMarksThemSeen() {
        assertTrue(WelcomeActivity.gate.shouldShow(context));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // One indicator per page, so the group's child count must match the adapter's count of 3.
        assertEquals(3, ((PageIndicatorGroup) activity.findViewById(R.id.indicators)).getChildCount());

        activity.findViewById(R.id.button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(WelcomeActivity.gate.shouldShow(context));
    }
}
