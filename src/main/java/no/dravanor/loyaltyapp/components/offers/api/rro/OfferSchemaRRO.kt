package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * REST (JSON) presentation of offer presentation schema.
 *
 * @property header schema item for header section of presentation
 * @property body schema item for body section of presentation
 * @property caption schema item for caption section of presentation
 */
@Parcelize
data class OfferSchemaRRO(
    val header: OfferSchemaItemRRO,
    val body: OfferSchemaItemRRO,
    val caption: OfferSchemaItemRRO
) : Parcelable
