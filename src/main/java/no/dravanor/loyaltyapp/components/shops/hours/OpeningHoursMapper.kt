package no.dravanor.loyaltyapp.components.shops.hours

import no.dravanor.loyaltyapp.components.shops.model.Shop

/**
 * A shop's opening hours as ranges of days, from its hours array.
 */
class OpeningHoursMapper {

    class Range(val days: String, val hours: String)

    /**
     * Each entry wraps one range, and the list keeps the order of the shop's hours array.
     */
    class OpeningHours(val range: Range)

    /** @return the ranges, or null when the shop has no hours array */
    fun getOpeningHours(shop: Shop): List<OpeningHours>? =
        shop.openingHoursArray?.map { OpeningHours(Range(it.days, it.hours)) }
}
