/*
 * Wraps one non-null OfferRRO, which must be a type Parcelize can write.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OfferContainerRRO(
    val offer: OfferRRO
) : Parcelable
