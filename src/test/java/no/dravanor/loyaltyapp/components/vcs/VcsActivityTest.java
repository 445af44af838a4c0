/*
 * Covers the version check's two outcomes. With a minimum of 9.0.0 an update is forced: tapping
 * later ends the activity with RESULT_CANCELED and keeps the requirement. With 1.0.0 as minimum
 * and 1.2.0 as latest an update is only offered: tapping later ends it with RESULT_OK and clears
 * the requirement. startWithVersions writes both versions into the backend's data before calling
 * VcsRequirement.init.
 */
package no.dravanor.loyaltyapp.components.vcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.varyada.R;

public class VcsActivityTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Reads the stand-in's versions as the app does at start, and waits for them. */
    private void startWithVersions(String minimum, String latest) throws InterruptedException {
        backend.data().getAsJsonObject("vcs").addProperty("minimum_version", minimum);
        backend.data().getAsJsonObject("vcs").addProperty("latest_version", latest);
        VcsRequirement.init(app);
        // The result of init is polled rather than awaited: every 20 ms, at most 100 times (about
        // two seconds), stopping early once isRequired is true. The loop also ends on timeout, so
        // each test asserts the flag itself afterwards.
        for (int i = 0; i < 100 && !VcsRequirement.isRequired(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void belowTheMinimumAnUpdateIsForcedAndDecliningClosesTheApp() throws Exception {
        startWithVersions("9.0.0", "9.0.0");
        assertTrue(VcsRequirement.isRequired());

        VcsActivity activity = Robolectric.buildActivity(VcsActivity.class).setup().get();
        assertEquals(app.getString(R.string.vcs_forced), ((TextView) activity.findViewById(R.id.vcs_message)).getText().toString());
        activity.findViewById(R.id.vcs_later).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(VcsRequirement.isRequired());
    }

    @Test
    public void belowTheLatestAnUpdateIsOfferedAndPostponingCarriesOn() throws Exception {
        startWithVersions("1.0.0", "1.2.0");
        assertTrue(VcsRequirement.isRequired());

        VcsActivity activity = Robolectric.buildActivity(VcsActivity.class).setup().get();
        assertEquals(app.getString(R.string.vcs_optional), ((TextView) activity.findViewById(R.id.vcs_message)).getText().toString());
        activity.findViewById(R.id.vcs_later).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(VcsRequirement.isRequired());
    }
}
