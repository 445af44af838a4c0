package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * REST (JSON) presentation of offer read more.
 *
 * @property button_title read more button title
 * @property url read more hyperlink URL
 * @property title read more title
 * @property text read more full text
 */
@Parcelize
data class OfferReadMoreRRO(
    val button_title: String?,
    val url: String?,
    val title: String?,
    val text: String?
    ) : Parcelable
