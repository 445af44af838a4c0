/*
 * Covers the consents screen for members whose required answers are missing. open rebuilds
 * ConsentState from the context and requires that acceptance is needed before building the
 * activity. tap clicks a view inside one pager page, then drains the main looper so the screen can
 * advance or save. consents reads a member's saved consents back from the backend data, which is
 * how the answers are checked after the screen closes.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import no.dravanor.loyaltyapp.components.identity.ConsentState;
import no.dravanor.loyaltyapp.AppTest;
import no.dravanor.loyaltyapp.components.identity.R;

public class ConsentsAcceptanceActivityTest extends AppTest {
    /**
     * The activity last built by open, which tap reaches into; tap must therefore follow open.
     */
    private ConsentsAcceptanceActivity activity;

    /** Opens the screen as the launcher does when ConsentState asks for it. */
    private ConsentsAcceptanceActivity open() {
        ConsentState.init(context);
        assertTrue(ConsentState.needsAcceptance());
        activity = Robolectric.buildActivity(ConsentsAcceptanceActivity.class).setup().get();
        // Idling lets the pager create its pages before tap looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tap(int page, int view) {
        // The tag is the one FragmentPagerAdapter gives each page: the switcher prefix, the pager
        // id and the page position; a page not yet created is not found and the call throws.
        activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
                .getView().findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject consents(int memberId) {
        for (com.google.gson.JsonElement member : backend.data().getAsJsonObject("identity").getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsInt() == memberId) {
                return member.getAsJsonObject().getAsJsonObject("consents");
            }
        }
        // An id missing from the backend's members fails the test instead of returning null.
        throw new AssertionError();
    }

    @Test
    public void missingRequiredConsentsAreAskedOnceAndSaved() {
        signIn(context, R.id.msisdn, "602345678", "petr-pass-2");
        open();

        // Page 0 is submitted, page 1 answered yes and page 2 no, which the saved data below shows
        // as terms true and email marketing false.
        tap(0, R.id.submitButton);
        tap(1, R.id.consentYes);
        tap(2, R.id.consentNo);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(consents(1002).getAsJsonObject("terms").get("status").getAsBoolean());
        assertFalse(consents(1002).getAsJsonObject("email_marketing").get("status").getAsBoolean());

        // answered: the screen now closes at once
        assertTrue(open().isFinishing());
    }

    @Test
    public void emailMarketingWithNoEmailOnFileAsksForOneAndRefusesAnInvalidEmail() {
        signIn(context, R.id.msisdn, "603456789", "eva-pass-3");
        open();

        tap(0, R.id.submitButton);
        tap(1, R.id.consentYes);
        tap(2, R.id.consentYes);
        // The email dialog is found by its tag in the support fragment manager, unlike the pager
        // pages above.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) dialog.getView().findViewById(R.id.propertyET)).setText("not-an-email");
        dialog.getView().findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.consentsSkipped), ShadowToast.getTextOfLatestToast());
        // Index 2 is the third member in the backend list; its email staying JSON null shows the
        // invalid address was not saved.
        assertTrue(backend.data().getAsJsonObject("identity").getAsJsonArray("members").get(2).getAsJsonObject().get("email").isJsonNull());
    }
}
