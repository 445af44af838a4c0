/*
 * Records one event for an offer id, with an unparsed created_at string and a required context.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class OfferEventRRO(
    val offer_id: Int,
    val created_at: String,
    val context: OfferEventContextRRO
)
