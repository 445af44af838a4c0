package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * REST (JSON) presentation of offer presentation schema item.
 *
 * @property type section of offer (header, body or caption) this item applies to
 * @property value content of offer defined by schema item
 */
@Parcelize
data class OfferSchemaItemRRO(
    val type: OfferSchemaItemTypeRRO,
    val value: String?
) : Parcelable
