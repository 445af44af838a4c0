/*
 * Turns Authenticator identity data into calls on MemberCardView and records analytics events.
 * loadCard shows the name, the birthday and the contact value chosen by the contact type, and
 * goBack asks the view to navigate back.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import app.tracking.events.Analytics;
import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.Authenticator;

public class MemberCardBasePresenter extends BasePresenter<MemberCardView> implements MemberCardPresenterContract {

    private final Authenticator identity;
    private final Analytics tracker;

    public MemberCardBasePresenter(Authenticator identity, Analytics tracker) {
        this.identity = identity;
        this.tracker = tracker;
    }

    protected Authenticator getIdentity() {
        return identity;
    }

    @Override
    public void goBack() {
        getView().navigateBack();
    }

    @Override
    public void onCardChanged() {
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The tracker is flushed each time the view detaches.
        tracker.flush();
    }

    @Override
    public void loadCard() {
        // The opening is tracked even when no view is attached and nothing is shown.
        tracker.openMemberCard();

        if (isViewAttached()) {
            getView().showContent();
            getView().showName(identity.getName());
            getView().showDate(identity.getBirthday());

            // getContactType must not return null, since switching on a null enum throws
            // NullPointerException.
            switch (identity.getContactType()) {
                case EMAIL:
                    getView().showEmail(identity.getEmail());
                    break;
                case MSISDN:
                    getView().showMsisdn(identity.getCardData());
                    break;
                default:
                    break;
            }
        }
    }
}
