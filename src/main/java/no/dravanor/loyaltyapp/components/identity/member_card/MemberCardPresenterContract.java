package no.dravanor.loyaltyapp.components.identity.member_card;

import common.app.base.components.mvp.Presenter;

/**
 * Actions the member card screen sends to its presenter.
 */
public interface MemberCardPresenterContract extends Presenter<MemberCardView> {
    void goBack();

    /**
     * Called on resume; the base version does nothing.
     */
    void onCardChanged();

    void loadCard();
}
