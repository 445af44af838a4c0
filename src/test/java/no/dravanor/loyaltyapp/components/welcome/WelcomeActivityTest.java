package no.dravanor.loyaltyapp.components.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.common.ui.view.PageIndicatorGroup;
import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.endApp();
    }

    @Test
    public void aFirstStartShowsThePagesAndTheButtonMarksThemSeen() {
        assertTrue(WelcomeActivity.gate.shouldShow(context));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((PageIndicatorGroup) activity.findViewById(R.id.indicators)).getChildCount());

        activity.findViewById(R.id.button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(WelcomeActivity.gate.shouldShow(context));
    }
}
