/*
 * Groups three nullable texts that @Parcelize writes to a Parcel; readers must handle each being
 * null.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OfferActivationTextsRRO(
    val modal: String?,
    val button: String?,
    val description: String?
) : Parcelable
