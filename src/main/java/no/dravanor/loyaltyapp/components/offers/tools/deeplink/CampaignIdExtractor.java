package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Extracts the campaign_id query parameter from a deep link.
 */
public final class CampaignIdExtractor extends QueryParamExtractor {
    public CampaignIdExtractor() {
	super("campaign_id");
    }
}
