/*
 * Wraps one OfferUsageRRO so it can travel as a Parcelable; the parcel holds only the inner
 * usage's own fields.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcel
import android.os.Parcelable

data class OfferUsageContainerRRO(
    val usage: OfferUsageRRO
) : Parcelable {
    /**
     * Reads the usage through its CREATOR to match writeToParcel, which writes the usage directly
     * with no header of its own.
     */
    constructor(parcel: Parcel) : this(
        OfferUsageRRO.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        usage.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferUsageContainerRRO> {
            override fun createFromParcel(parcel: Parcel): OfferUsageContainerRRO {
                return OfferUsageContainerRRO(parcel)
            }

            override fun newArray(size: Int): Array<OfferUsageContainerRRO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
