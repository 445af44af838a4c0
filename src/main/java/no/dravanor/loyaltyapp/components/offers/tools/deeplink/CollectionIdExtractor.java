package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Extracts the collection_id query parameter from a deep link.
 */
public final class CollectionIdExtractor extends QueryParamExtractor {
    public CollectionIdExtractor() {
	super("collection_id");
    }
}
