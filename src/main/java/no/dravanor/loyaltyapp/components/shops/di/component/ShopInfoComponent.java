package no.dravanor.loyaltyapp.components.shops.di.component;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopFormatter;

/**
 * What shows a shop's information.
 */
public interface ShopInfoComponent {

    /** The texts of a shop, with its phone number written by the given formatter. */
    interface Dependencies {
        /**
         * The caller supplies the phone number formatter that the details are written with.
         */
        ShopFormatter shopFormatter(PhoneNumberFormatter phoneNumberFormatter);
    }
}
