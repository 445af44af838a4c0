package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

/**
 * Extracts the shop query parameter from a deep link.
 */
public final class ShopExtractor extends QueryParamExtractor {
    public ShopExtractor() {
	super("shop");
    }
}
