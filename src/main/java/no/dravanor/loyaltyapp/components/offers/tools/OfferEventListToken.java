/*
 * Gson type token for a list of offer events, which lets fromJson build typed elements despite
 * generic erasure.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;

public final class OfferEventListToken extends TypeToken<List<? extends OfferEventRRO>> {
    /**
     * Package-private, so only code in this package creates tokens.
     */
    OfferEventListToken() {
    }
}
