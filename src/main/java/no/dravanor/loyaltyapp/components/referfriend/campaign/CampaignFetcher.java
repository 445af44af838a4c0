/*
 * Declares how referral campaign data is fetched: an implementation reports its outcome through a
 * LoadCallback, and a success carries a CampaignResult pairing the campaign info with its share
 * link.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;

public interface CampaignFetcher {

    class CampaignResult {
        public RafCampaignInfoRRO campaignInfo;
        public RafCampaignLinkRRO campaignLink;

        public CampaignResult(
            final RafCampaignInfoRRO campaignInfo,
            final RafCampaignLinkRRO campaignLink) {

            this.campaignInfo = campaignInfo;
            this.campaignLink = campaignLink;
        }
    }

    /**
     * Outcomes go to the given callback; nothing is returned.
     */
    void fetch(final LoadCallback callback);
}
