/*
 * Pairs two OfferSchemaRRO values, list and details, and makes the pair Parcelable by writing them
 * back to back, list first, then reading them in the same order.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OfferSchemasRRO(
    val list: OfferSchemaRRO,
    val details: OfferSchemaRRO
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; swapping either side would give the list schema to
     * details and the other way round.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<OfferSchemaRRO>().createFromParcel(parcel),
        parcelableCreator<OfferSchemaRRO>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list.writeToParcel(parcel, 0)
        details.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * CREATOR passes straight to the Parcel constructor, so Android rebuilds the object
         * through it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferSchemasRRO> {
            override fun createFromParcel(parcel: Parcel): OfferSchemasRRO {
                return OfferSchemasRRO(parcel)
            }

            override fun newArray(size: Int): Array<OfferSchemasRRO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
