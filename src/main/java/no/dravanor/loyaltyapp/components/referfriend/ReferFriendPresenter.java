/*
 * Drives the refer-a-friend screen. onResume loads the campaign when a session exists and
 * otherwise shows the empty state; the fetch callback sends success, a missing campaign and other
 * errors to view updates, and completion to the post-logout operation. A successful load stores
 * campaignInfo, which onConsentAccepted later reads for the consent text, so accepting consent
 * depends on an earlier successful load. Registration and saved consent live in
 * ReferFriendPreferences, and tracking goes through RafEvents, which is flushed on detach.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import app.tracking.events.RafEvents;
import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignFetcher;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignNotFoundException;
import no.dravanor.loyaltyapp.components.referfriend.campaign.LoadCallback;

public class ReferFriendPresenter extends BasePresenter<ReferFriendViewState> implements ReferFriendView {

    private final IdentityNavigator identityStore;
    private final CampaignFetcher campaignFetcher;
    private final IdentityLoader sessionProvider;
    private final ReferFriendPreferences preferences;
    private final PostLogoutOperation postLogoutOperation;
    private final RafEvents tracker;

    /**
     * Set on every successful fetch, even when no view is attached, so a later consent acceptance
     * can still read it.
     */
    private RafCampaignInfoRRO campaignInfo;

    public ReferFriendPresenter(
            CampaignFetcher campaignFetcher,
            IdentityLoader sessionProvider,
            ReferFriendPreferences preferences,
            PostLogoutOperation postLogoutOperation,
            IdentityNavigator identityStore,
            RafEvents tracker) {
        this.campaignFetcher = campaignFetcher;
        this.sessionProvider = sessionProvider;
        this.preferences = preferences;
        this.postLogoutOperation = postLogoutOperation;
        this.identityStore = identityStore;
        this.tracker = tracker;
    }

    private void loadCampaign() {
        // View calls here and in the handlers check isViewAttached, so results that arrive without
        // a view only update state.
        if (isViewAttached()) {
            getView().showProgress();
        }

        campaignFetcher.fetch(new LoadCallback<CampaignFetcher.CampaignResult>() {
            @Override
            public void onSuccess(CampaignFetcher.CampaignResult result) {
                handleCampaignLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                // CampaignNotFoundException is kept apart from other failures so that a missing
                // campaign shows the not-found screen rather than an error.
                if (e instanceof CampaignNotFoundException) {
                    handleNoCampaign();
                } else {
                    handleError(e);
                }
            }

            @Override
            public void onComplete() {
                // The fetch completes without a result only when the session has ended.
                postLogoutOperation.execute();
            }
        });
    }

    private void handleCampaignLoaded(CampaignFetcher.CampaignResult result) {
        campaignInfo = result.campaignInfo;

        if (!isViewAttached()) {
            return;
        }

        getView().showCampaign(result.campaignInfo, result.campaignLink);

        // Unregistered members get the consent prompt with shouldRegister true right after the
        // campaign is shown; registered members see saved consent only through restoreConsent.
        if (!preferences.isMemberRegistered()) {
            tracker.openRafConsent();
            getView().showConsent(campaignInfo.campaign.consents, true);
        }
    }

    private void handleError(Throwable e) {
        if (!isViewAttached()) {
            return;
        }

        getView().showError(e);
    }

    private void handleNoCampaign() {
        if (!isViewAttached()) {
            return;
        }

        getView().showNotFound();
    }

    @Override
    public void loadIdentity() {
        identityStore.close();
    }

    @Override
    public void restoreConsent() {
        if (preferences.isMemberRegistered()) {
            // Shows the saved text with shouldRegister false only for a registered member who has
            // stored consent; the info-click event is tracked only when it is shown.
            if (preferences.getConsent() != null && isViewAttached()) {
                tracker.clickRafInfo();
                getView().showConsent(preferences.getConsent(), false);
            }
        }
    }

    @Override
    public void onResume() {
        if (sessionProvider.getData() != null) {
            loadCampaign();
        } else if (isViewAttached()) {
            getView().showEmptyState();
        }
    }

    @Override
    public void detachView(boolean stopTriggered) {
        super.detachView(stopTriggered);
        // Flushes queued tracking events after the base detach has run.
        tracker.flush();
    }

    @Override
    public void onShareClicked() {
        // With no view attached the share event is not tracked either.
        if (isViewAttached()) {
            tracker.shareRafLink();
            getView().showLoading();
        }
    }

    @Override
    public void onConsentAccepted() {
        tracker.confirmRafConsent();
        // Both writes are needed for restoreConsent to show the text later, since it checks
        // registration and non-null saved consent.
        preferences.registerMember();
        preferences.setConsent(campaignInfo.campaign.consents);

        if (isViewAttached()) {
            getView().showShareSheet();
        }
    }
}
