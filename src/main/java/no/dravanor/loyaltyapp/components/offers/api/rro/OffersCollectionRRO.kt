/*
 * Describes an offer collection, with its offer ids in order and its attached files, and picks
 * thumbnail data from those files.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class OffersCollectionRRO(
    val id: Int,
    val title: String?,
    val description: String?,
    val short_description: String?,
    val offers_order: List<Int>,
    val files: List<FileRRO>
) {
    fun getImageUrl(): String? {
        return files.find { it.size_type == SizeType.THUMBNAIL.nameValue }?.url
    }

    // Falls back to 1.75 when there is no thumbnail file
    fun getImageRatio(): Double {
        // Uses the first thumbnail match, so a 1200 by 800 file gives 1.5.
        return files.find { it.size_type == SizeType.THUMBNAIL.nameValue }?.let {
            return@let (it.width.toDouble() / it.height)
        } ?: 1.75
    }
}
