/*
 * Click handler for the retry button that repeats the selectConsent call onResume makes. It reads
 * the activity's consentId at click time, so a restored id is used.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final ConsentsActivity activity;

    private RetryClickListener(ConsentsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ConsentsActivity activity) {
        return new RetryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.getPresenter().selectConsent(activity.consentId);
    }
}
