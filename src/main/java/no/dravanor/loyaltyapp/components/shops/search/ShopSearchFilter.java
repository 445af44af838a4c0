/*
 * Widens the name search of QueryFilter. It reads back the query that QueryFilter.setQuery stored
 * trimmed and lower-cased, then tries phone numbers and, when enabled, websites.
 */
package no.dravanor.loyaltyapp.components.shops.search;

import java.util.Locale;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.filter.QueryFilter;
import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * Also passes a shop whose phone number holds the query's digits, or whose website holds the
 * query when websites are shown.
 */
public final class ShopSearchFilter extends QueryFilter {
    private final boolean showShopWebsite;
    private final PhoneNumberFormatter phoneNumberFormatter;

    public ShopSearchFilter(boolean showShopWebsite, PhoneNumberFormatter phoneNumberFormatter) {
        this.showShopWebsite = showShopWebsite;
        this.phoneNumberFormatter = phoneNumberFormatter;
    }

    @Override
    public boolean matches(Shop shop) {
        if (super.matches(shop)) {
            return true;
        }
        // The query and the shop's contact number both go through the formatter's digits before
        // comparing. When that gives an empty string for the query, the phone test is skipped.
        String digits = phoneNumberFormatter.digits(getQuery());
        if (!digits.isEmpty() && shop.getContactNumber() != null
                && phoneNumberFormatter.digits(shop.getContactNumber()).contains(digits)) {
            return true;
        }
        // The query is already lower-cased, so lowering the url makes this test ignore case too.
        // An empty query never gets here, since super.matches passes it.
        return showShopWebsite && shop.getUrl() != null && shop.getUrl().toLowerCase(Locale.getDefault()).contains(getQuery());
    }
}
