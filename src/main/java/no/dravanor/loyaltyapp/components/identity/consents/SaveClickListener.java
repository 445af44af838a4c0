/*
 * Click handler for the save button that passes the activity's current consentsList form to the
 * presenter's onRequestResult. That field is null until showProfile builds the form.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    private final ConsentsActivity activity;

    private SaveClickListener(ConsentsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ConsentsActivity activity) {
        return new SaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.getPresenter().onRequestResult(activity.consentsList);
    }
}
