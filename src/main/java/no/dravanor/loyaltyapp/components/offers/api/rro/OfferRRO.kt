package no.dravanor.loyaltyapp.components.offers.api.rro

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import no.dravanor.loyaltyapp.components.offers.api.serializer.OfferRRODeserializer
import no.dravanor.loyaltyapp.components.offers.tools.date.OfferTextFormatter

/**
 * REST (JSON) offer representation.
 *
 * @property id
 * @property externalUrl external offer URL
 * @property usableSince activation date since when offer is available
 * @property usableUntil expiration date of offer
 * @property collectionIds IDs of collections (categories) offer is in
 * @property tags tags associated with offer
 * @property shops names of shops where offer is valid
 * @property files images associated with offer
 * @property liked a boolean flag marking whether offer is set as favorite
 * @property usage information about offer usage (activations)
 * @property display presentation properties of offer
 * @property rawSource a raw map representation of offer
 */
@Parcelize
@JsonAdapter(OfferRRODeserializer::class)
data class OfferRRO(
    val id: Int,
    val externalUrl: String?,
    val usableSince: String?,
    val usableUntil: String?,
    val collectionIds: List<Int>,
    val tags: List<String>,
    val shops: List<String>,
    val files: List<FileRRO>,
    var liked: Boolean,
    var usage: OfferUsageRRO,
    val display: OfferDisplayRRO,
    val rawSource: @RawValue Map<String, Any>
) : Parcelable {

    /**
     * Image ratio defined as its height divided by its width.
     */
    val imageRatio: Double
        get() {
            // The first BASE file wins. Without one the ratio is 1.0, which is a square.
            return files.find {
                    file -> file.size_type == SizeType.BASE.nameValue
            }?.let {
                // The height is converted to Double before dividing, so 600 / 400 gives 1.5 rather
                // than integer 1.
                it.height.toDouble() / it.width
            } ?: 1.0
        }

    val largeImage: String?
        get() {
            // This looks up the same BASE file as imageRatio, so the URL and the ratio describe
            // one image.
            return files.find {
                file -> file.size_type == SizeType.BASE.nameValue
            }?.url
        }

    val thumbnailImage: String?
        get() {
            // Null when no THUMBNAIL file exists; there is no fallback to the BASE image.
            return files.find {
                file -> file.size_type == SizeType.THUMBNAIL.nameValue
            }?.url
        }

    /** Checks whether offer is past its expiration date */
    fun isExpired(): Boolean = usableUntil
        ?.asZonedDateTime()
        ?.let { currentZonedDateTime().isAfter(it) }
        ?: false

    /** Checks whether offer goes in force in the future */
    fun isFuture(): Boolean = usableSince
        ?.asZonedDateTime()
        ?.let { currentZonedDateTime().isBefore(it) }
        ?: false

    /** Checks whether offer is sold out */
    fun isSoldOut(): Boolean {
        // Inside run the receiver is the current time, so this alias keeps the offer reachable.
        val offer = this
        return usableSince
            ?.asZonedDateTime()
            ?.let { activateDate ->
                currentZonedDateTime().run {
                    // Sold out differs from used only in active_until being null here, and expired
                    // offers are excluded so they are never reported as sold out.
                    isAfter(activateDate) &&
                        !offer.usage.usable &&
                        offer.usage.active_until == null &&
                        OfferTextFormatter.hasActivatedTimeExpired(offer) &&
                        !offer.isExpired()
                }
            }
            ?: run {
                // Without a usableSince date, active_until is not checked, so isSoldOut, isUsed
                // and isUsedOrSoldOut all give the same result.
                !offer.usage.usable &&
                    OfferTextFormatter.hasActivatedTimeExpired(offer)
            }
    }

    /** Checks whether offer is already used */
    fun isUsed(): Boolean = usableSince
        ?.asZonedDateTime()
        ?.let { activateDate ->
            currentZonedDateTime().run {
                // Same conditions as isSoldOut except active_until must be set, so the two are
                // exclusive while usableSince is present.
                isAfter(activateDate) &&
                    !usage.usable &&
                    usage.active_until != null &&
                    OfferTextFormatter.hasActivatedTimeExpired(this@OfferRRO) &&
                    !isExpired()
            }
        }
        ?: run {
            // Same fallback as isSoldOut, so without a usableSince date an offer can be both used
            // and sold out.
            !usage.usable && OfferTextFormatter.hasActivatedTimeExpired(this)
        }

    /** Checks whether offer is used or sold out */
    fun isUsedOrSoldOut(): Boolean = usableSince
        ?.asZonedDateTime()
        ?.let { activateDate ->
            currentZonedDateTime().run {
                // Union of isUsed and isSoldOut, because the active_until check is dropped.
                isAfter(activateDate) &&
                    !usage.usable &&
                    OfferTextFormatter.hasActivatedTimeExpired(this@OfferRRO) &&
                    !isExpired()
            }
        }
        ?: run {
            !usage.usable && OfferTextFormatter.hasActivatedTimeExpired(this)
        }
}
