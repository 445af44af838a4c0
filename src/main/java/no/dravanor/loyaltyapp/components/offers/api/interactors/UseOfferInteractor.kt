/*
 * Marks an offer as used through the offers API, wrapping the optional notes in a UseOfferRRO
 * body. The response passes through commonTransformer before mapping.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors

import io.reactivex.Single

import app.identity.retry.RetryingRequest

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferUsageRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.UseOfferRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.UseOfferResponseRRO

internal class UseOfferInteractor(private val apiManager: OffersApiManager, refreshTokenDelegate: ContactTypeSelector) : RetryingRequest<UseOfferResponseRRO>(refreshTokenDelegate) {

    /**
     * Only the usage part of the response reaches callers; the rest of UseOfferResponseRRO is
     * discarded.
     */
    fun useOffer(id: Int, notes: String? = null): Single<OfferUsageRRO> {
        return apiManager.useOffer(id, UseOfferRRO(notes))
                .compose(commonTransformer())
                .map { it.usage }
    }
}
