/*
 * Shared stateless zip function that packs the info and link responses into one CampaignResponses,
 * so the loader can judge both status codes together.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignInfoRRO;
import no.dravanor.loyaltyapp.components.referfriend.api.rro.RafCampaignLinkRRO;

import retrofit2.Response;

final class CombineResultsFunc implements rx.functions.Func2 {

    private static final CombineResultsFunc instance = new CombineResultsFunc();

    private CombineResultsFunc() {}

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object objA, Object objB) {
        // The casts are unchecked and rely on the zip order in CampaignLoader, with info first and
        // link second; a swapped order would only fail later on use.
        final Response<RafCampaignInfoRRO> infoResponse = (Response<RafCampaignInfoRRO>)objA;
        final Response<RafCampaignLinkRRO> linkResponse = (Response<RafCampaignLinkRRO>)objB;
        return new CampaignLoader.CampaignResponses(infoResponse, linkResponse);
    }
}
