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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import no.dravanor.loyaltyapp.TestApp;
import no.dravanor.loyaltyapp.components.common.ui.view.PageIndicatorGroup;
import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WelcomeActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        TestApp.backend = backend;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFirstStartShowsThePagesAndTheButtonMarksThemSeen() {
        assertTrue(WelcomeActivity.gate.shouldShow(context));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((PageIndicatorGroup) activity.findViewById(R.id.indicators)).getChildCount());

        activity.findViewById(R.id.button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(WelcomeActivity.gate.shouldShow(context));
    }
}
