/*
 * Pairs required schemas with optional read-more and activation texts under snake_case Gson keys.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class OfferDisplayRRO(
    @SerializedName("schemas") val schemas: OfferSchemasRRO,
    @SerializedName("read_more") val readMore: OfferReadMoreRRO?,
    @SerializedName("activation_texts") val activationTexts: OfferActivationTextsRRO?
) : Parcelable
