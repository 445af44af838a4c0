/*
 * Checks that the form for a single consent, opened with one consent id, writes the toggled answer
 * into the backend's first member and then starts the profile screen. Each test starts from the
 * session created in setUp, because the form reads and saves the signed-in member's consents.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.ErrorDetails;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;

public class ConsentsActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // Signs in through the msisdn field, so each test begins as the first listed member, whose
        // consents the assertions read.
        signIn(context, R.id.msisdn, "601234567", "anna-pass-1");
    }

    @Test
    public void theFormForOneConsentSavesTheNewAnswerAndReturnsToTheProfile() {
        ConsentsActivity activity = Robolectric.buildActivity(ConsentsActivity.class,
                new Intent(context, ConsentsActivity.class).putExtra("consent_id", "email_marketing")).setup().get();
        // Idling the main looper runs the work posted during setup, so the form is filled before
        // the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup form = activity.findViewById(R.id.container);
        // Naming one consent id in the extra yields exactly one row.
        assertEquals(1, form.getChildCount());
        CompoundButton answer = (CompoundButton) ((ErrorDetails) form.getChildAt(0)).getInput();
        assertEquals(false, answer.isChecked());
        answer.setChecked(true);
        activity.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reads members[0].consents.email_marketing.status from the backend's JSON, which proves
        // the save reached the backend and did not just change the checkbox.
        assertTrue(backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonObject("consents").getAsJsonObject("email_marketing").get("status").getAsBoolean());
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
