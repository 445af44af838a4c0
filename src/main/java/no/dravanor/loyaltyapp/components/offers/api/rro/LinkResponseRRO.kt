/*
 * Holds one non-null url string with no serialized-name override.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class LinkResponseRRO(
    val url: String
)
