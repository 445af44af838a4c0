/*
 * Response body holding the authorization flag and the resulting offer usage.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

internal data class UseOfferResponseRRO(val authorized: Boolean, val usage: OfferUsageRRO)
