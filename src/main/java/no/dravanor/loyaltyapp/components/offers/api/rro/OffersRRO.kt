/*
 * Wraps a list of OfferRRO and parcels it as a count followed by each offer in list order.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import java.util.ArrayList

data class OffersRRO(
    val offers: List<OfferRRO>
) : Parcelable {
    /**
     * Reads the count first and then exactly that many offers. An empty list writes just 0 and
     * reads back empty, while a negative count makes the ArrayList constructor throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<OfferRRO>(size).apply {
                repeat(size) { add(parcelableCreator<OfferRRO>().createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come before the offers, since the reader sizes its loop from it.
        parcel.writeInt(offers.size)
        offers.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OffersRRO> {
            override fun createFromParcel(parcel: Parcel): OffersRRO {
                return OffersRRO(parcel)
            }

            override fun newArray(size: Int): Array<OffersRRO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
