/*
 * Wraps a list of OfferEventRRO; the list itself is non-null, though it may be empty.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class OfferEventsRRO(
    val events: List<OfferEventRRO>
)
