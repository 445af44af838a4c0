/*
 * Adds a no-data guard: without identity data, loadCard shows the empty state. onCardChanged
 * reloads only when data exists, so a missing identity at that point leaves the current display
 * unchanged.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import app.tracking.events.Analytics;
import no.dravanor.loyaltyapp.components.identity.Authenticator;

public class MemberCardPresenter extends MemberCardBasePresenter {
    public MemberCardPresenter(Authenticator identity,
                                Analytics tracker) {
        super(identity, tracker);
    }

    @Override
    public void onCardChanged() {
        if (getIdentity().getData() != null) {
            loadCard();
        }
    }

    @Override
    public void loadCard() {
        if (getIdentity().getData() == null) {
            getView().showEmptyState();
        } else {
            super.loadCard();
        }
    }
}
