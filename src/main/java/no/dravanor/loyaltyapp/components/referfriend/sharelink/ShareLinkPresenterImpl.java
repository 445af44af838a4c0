/*
 * Keeps the latest referral link and drives the share-link view. Info is shown at once if a view
 * is attached, while the link is only stored. Copy and share taps record an analytics event and
 * then act on the stored link. Taps before onLinkLoaded, or while no view is attached, do nothing
 * at all.
 */
package no.dravanor.loyaltyapp.components.referfriend.sharelink;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;
import app.tracking.events.RafEvents;
import lib.android.common.core.mvp.BasePresenter;

public class ShareLinkPresenterImpl
    extends BasePresenter<ShareLinkView>
    implements ShareLinkPresenter {

    private RafEvents analytics;
    /**
     * Null until onLinkLoaded runs; it stays in the presenter while no view is attached, so taps
     * after a view attaches again still work.
     */
    private String link;

    public ShareLinkPresenterImpl(RafEvents analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onLinkLoaded(final RafCampaignLinkRRO response) {
        link = response.link;
    }

    @Override
    public void onInfoLoaded(final RafCampaignInfoRRO response) {
        // Info that arrives with no view attached is dropped rather than kept for later.
        if (isViewAttached()) {
            getView().showCampaignInfo(response);
        }
    }

    @Override
    public void onCopyClicked() {
        if (isViewAttached() && link != null) {
            analytics.copyRafLink();
            getView().copyLink(link);
        }
    }

    @Override
    public void onShareClicked() {
        if (isViewAttached() && link != null) {
            analytics.shareRafLink();
            getView().shareLink(link);
        }
    }
}
