package no.dravanor.loyaltyapp.components.offers.api.rro

/** The sizes an offer's image files come in, as the API names them in size_type. */
enum class SizeType(val nameValue: String) {
    /**
     * nameValue must match the API's size_type string exactly, in lower case.
     */
    BASE("base"),
    THUMBNAIL("thumbnail")
}
