/*
 * Holds a file's URL, width, height and two kind strings; @Parcelize generates the Parcelable
 * code.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FileRRO(
    val url: String,
    val width: Int,
    val height: Int,
    val kind: String,
    val size_type: String
) : Parcelable
