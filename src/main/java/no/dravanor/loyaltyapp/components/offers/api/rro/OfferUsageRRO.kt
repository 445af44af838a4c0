/*
 * Holds whether an offer is usable, two optional use counts and an active-until timestamp string,
 * and parcels them field by field in a fixed order. updateActiveUntil is the only mutator and
 * rewrites active_until in place.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.OffsetDateTime

data class OfferUsageRRO(
    val usable: Boolean,
    val max_uses: Int?,
    val uses_left: Int?,
    var active_until: String?
) : Parcelable {
    /**
     * Mirrors writeToParcel: each nullable count is a presence int, followed by the value only
     * when present, so max_uses 5 reads as 1 then 5, and null as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (usable) 1 else 0)
        max_uses?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        uses_left?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        parcel.writeString(active_until)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overwrites active_until with the current time plus the given number of seconds.
     */
    fun updateActiveUntil(activatedSecondTime: Int) {
        // Gives an ISO-8601 string with the device's offset. Because this is a data class, equals
        // and hashCode change after the call.
        active_until = OffsetDateTime.now()
            .plusSeconds(activatedSecondTime.toLong())
            .toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferUsageRRO> {
            override fun createFromParcel(parcel: Parcel): OfferUsageRRO {
                return OfferUsageRRO(parcel)
            }

            override fun newArray(size: Int): Array<OfferUsageRRO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
