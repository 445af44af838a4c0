package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenterContract;

/**
 * The object graph of the older member card screen.
 */
public interface MemberCardComponent {

    void inject(MemberCardActivity activity);

    /**
     * Callers see only the contract, never the concrete presenter.
     */
    MemberCardPresenterContract presenter();
}
