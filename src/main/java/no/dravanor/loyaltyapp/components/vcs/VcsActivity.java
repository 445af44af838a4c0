/*
 * Shows the update prompt, whose wording and second button depend on whether VcsRequirement
 * currently demands a forced update. Each view and choice is reported to the UpdateEvents of the
 * Application's VcsConfig.
 */
package no.dravanor.loyaltyapp.components.vcs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tracking.events.UpdateEvents;
import no.dravanor.loyaltyapp.varyada.R;

/**
 * Asks for an update: a forced one can only be made or declined, which closes the app (result
 * CANCELED); an offered one can be postponed, which carries on (result OK).
 */
public class VcsActivity extends AppCompatActivity {
    private UpdateEvents analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcs);
        // The Application must implement VcsConfigProvider, or this cast fails.
        analytics = ((VcsConfigProvider) getApplication()).vcsConfig().getAnalytics();
        analytics.openUpdate();
        // Read once at creation, so the screen keeps its mode even if the stored versions change
        // while it shows.
        boolean forced = VcsRequirement.update() == VcsRequirement.Update.FORCED;
        ((TextView) findViewById(R.id.vcs_message)).setText(forced ? R.string.vcs_forced : R.string.vcs_optional);
        Button later = findViewById(R.id.vcs_later);
        later.setText(forced ? R.string.vcs_close : R.string.vcs_later);
        findViewById(R.id.vcs_update).setOnClickListener(view -> {
            if (forced) {
                analytics.clickForcedUpdate();
            } else {
                analytics.clickOptionalUpdate();
            }
            // Opens the store url last stored by VcsRequirement. The screen stays open, so only
            // the second button sets a result and finishes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VcsRequirement.storeUrl())));
        });
        later.setOnClickListener(view -> {
            if (forced) {
                analytics.declineForcedUpdate();
                setResult(Activity.RESULT_CANCELED);
            } else {
                analytics.postponeOptionalUpdate();
                // Sets the flag for this process, so isRequired stops reporting an optional update
                // until init clears it again.
                VcsRequirement.postpone();
                setResult(Activity.RESULT_OK);
            }
            // Flushed on both paths before the screen finishes and its result reaches the caller.
            analytics.flush();
            finish();
        });
    }
}
