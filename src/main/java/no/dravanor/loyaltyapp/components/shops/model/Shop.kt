package no.dravanor.loyaltyapp.components.shops.model

import com.google.gson.annotations.SerializedName

/**
 * A shop of the mall as the loyalty API lists it; isFavourite is the signed-in member's mark.
 */
data class Shop(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("categories") val categories: List<String>?,
    @SerializedName("favourite") val isFavourite: Boolean?,
    @SerializedName("opening_hours") val openingHours: String?,
    @SerializedName("opening_hours_array") val openingHoursArray: List<OpeningHours>?,
    @SerializedName("image") val image: Image?,
    @SerializedName("position") val shopPositionString: String?,
    @SerializedName("contact_number") val contactNumber: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("url") val url: String?
) {
    /**
     * Gson sets fields by their serialized names and leaves a field null when its key is absent.
     * Only the image's url is read.
     */
    data class Image(@SerializedName("url") val url: String)

    /** The hours of a range of days, such as "Mon-Fri" and "9:00-20:00". */
    data class OpeningHours(@SerializedName("days") val days: String, @SerializedName("hours") val hours: String)
}
