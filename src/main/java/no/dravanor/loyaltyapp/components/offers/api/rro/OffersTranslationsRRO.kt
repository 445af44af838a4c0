/*
 * Holds a string-to-string map of tag entries, without Parcelable support.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import java.util.HashMap

data class OffersTranslationsRRO(
    val tags: HashMap<String, String>
)
