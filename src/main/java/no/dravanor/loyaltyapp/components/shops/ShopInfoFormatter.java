/*
 * Formats a shop row's texts: the name is the shop's own, and the details join a formatted phone
 * line and, when the config allows, the url.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

/**
 * A shop's name, and its details: its phone number and, where the config shows it, its website.
 */
public final class ShopInfoFormatter implements ShopFormatter {
    private final Context context;
    private final ShopConfig config;
    private final PhoneNumberFormatter phoneNumberFormatter;

    public ShopInfoFormatter(Context context, ShopConfig config, PhoneNumberFormatter phoneNumberFormatter) {
        this.context = context;
        this.config = config;
        this.phoneNumberFormatter = phoneNumberFormatter;
    }

    @Override
    public String formatName(Shop shop) {
        return shop.getName();
    }

    @Override
    public String formatDetails(Shop shop) {
        StringBuilder details = new StringBuilder();
        // A null or empty number adds nothing; otherwise its grouped form fills the phoneFormat
        // text.
        if (shop.getContactNumber() != null && !shop.getContactNumber().isEmpty()) {
            details.append(context.getString(ShopResources.phoneFormat, phoneNumberFormatter.format(shop.getContactNumber())));
        }
        if (config.isShowShopWebsite() && shop.getUrl() != null && !shop.getUrl().isEmpty()) {
            // The newline goes in only after a phone line, so a shop with just a url gets the url
            // alone and one with neither gets an empty string.
            details.append(details.length() > 0 ? "\n" : "").append(shop.getUrl());
        }
        return details.toString();
    }
}
