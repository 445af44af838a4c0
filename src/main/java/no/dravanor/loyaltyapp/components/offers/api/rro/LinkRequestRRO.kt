/*
 * Nests LinkRequestParamsRRO under the Gson key link_params, giving link_params.offer_id.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import com.google.gson.annotations.SerializedName

data class LinkRequestRRO(
    @SerializedName("link_params") val linkParams: LinkRequestParamsRRO
)
