package no.dravanor.loyaltyapp.components.identity.consents;

import android.view.View;

/**
 * Posts the start event on the fragment's bus, so that bus must be injected before any click.
 */
final class ConsentsClickListener implements View.OnClickListener {
    private final ConsentsFragment mFragment;

    private ConsentsClickListener(ConsentsFragment mFragment) {
        this.mFragment = mFragment;
    }

    public static View.OnClickListener create(ConsentsFragment fragment) {
        return new ConsentsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Reads the field injected into the fragment; it is null if no injection has run yet.
        mFragment.eventBus.post(new ConsentsStartEvent());
    }

}
