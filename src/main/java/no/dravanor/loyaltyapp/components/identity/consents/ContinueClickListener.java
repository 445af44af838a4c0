/*
 * Click handler for the continue button that asks the activity's presenter to close; the presenter
 * is looked up on each click.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
    private final ConsentsActivity activity;

    private ContinueClickListener(ConsentsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ConsentsActivity activity) {
        return new ContinueClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.getPresenter().close();
    }
}
