/*
 * Holds an optional authorization token, null unless given at construction.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class UseOfferRRO(
    val authorization_token: String? = null
)
