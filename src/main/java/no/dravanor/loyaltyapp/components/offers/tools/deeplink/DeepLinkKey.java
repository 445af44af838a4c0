package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Deep link fields; each string is the map key in DeepLinkData and, except OfferId, the query
 * parameter name read by its extractor.
 */
public enum DeepLinkKey {
    CollectionId("collection_id"),
    CampaignId("campaign_id"),
    Shop("shop"),
    Tag("tag"),
    OfferId("offer_id");

    private final String value;

    private DeepLinkKey(String value) {
	this.value = value;
    }

    public final String getValue() {
	return value;
    }
}
