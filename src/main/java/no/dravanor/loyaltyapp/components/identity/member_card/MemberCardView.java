/*
 * Display operations the member card presenter drives: toggling content and empty state, filling
 * name, date and contact value, and closing the screen.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import java.util.Date;

import lib.android.common.core.mvp.MvpView;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;

public interface MemberCardView extends MvpView {
    void showContent();

    void showDate(Date date);

    void showEmail(String email);

    void navigateBack();

    void showEmptyState();

    void showName(String name);

    void showMsisdn(IdentityCardData cardData);
}
