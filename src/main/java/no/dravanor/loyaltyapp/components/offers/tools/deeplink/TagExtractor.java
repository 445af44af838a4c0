package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Extracts the tag query parameter from a deep link.
 */
public final class TagExtractor extends QueryParamExtractor {
    public TagExtractor() {
	super("tag");
    }
}
