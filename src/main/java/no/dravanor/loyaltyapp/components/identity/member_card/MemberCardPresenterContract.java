/*
 * Presenter operations the member card activity calls: load, react to a possible card change, go
 * back.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import core.shared.android.base.mvp.BasePresenter;

public interface MemberCardPresenterContract extends BasePresenter<MemberCardView> {
    void goBack();

    void onCardChanged();

    void loadCard();
}
