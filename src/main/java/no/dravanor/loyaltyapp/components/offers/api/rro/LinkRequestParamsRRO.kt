/*
 * Carries one offer id, serialized by Gson under the key offer_id.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import com.google.gson.annotations.SerializedName

data class LinkRequestParamsRRO(
    @SerializedName("offer_id") val offerId: Int
)
