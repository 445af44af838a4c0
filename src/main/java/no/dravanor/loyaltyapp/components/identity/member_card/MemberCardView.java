package no.dravanor.loyaltyapp.components.identity.member_card;

import java.util.Date;

import common.app.base.components.mvp.PresenterView;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;

/**
 * Display operations the member card presenter drives.
 */
public interface MemberCardView extends PresenterView {
    void showContent();

    /**
     * date may be null.
     */
    void showDate(Date date);

    void showEmail(String email);

    void navigateBack();

    /**
     * Hides the content and shows the empty title.
     */
    void showEmptyState();

    void showName(String name);

    void showMsisdn(IdentityCardData cardData);
}
