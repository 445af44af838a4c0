/*
 * Pairs offers metadata with its translations in one immutable value object.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors

import no.dravanor.loyaltyapp.components.offers.api.rro.OffersMetaDataRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersTranslationsRRO

data class OffersMetadata(val metadata: OffersMetaDataRRO, val translations: OffersTranslationsRRO)
