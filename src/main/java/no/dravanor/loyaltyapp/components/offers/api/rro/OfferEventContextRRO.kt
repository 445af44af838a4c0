/*
 * Holds collection ids, tags, shops and search text, each of which may be null.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class OfferEventContextRRO(
    val collections_ids: List<Int>?,
    val tags: List<String>?,
    val shops: List<String>?,
    val search_string: String?
)
