/*
 * These extensions turn times into strings in the device's default time zone using ThreeTenBP.
 */
package no.dravanor.loyaltyapp.components.offers.tools.date

import java.util.Date
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

// Formats the current time; the receiver is not used.
fun Date.nowToStringPattern(): String {
    val currentTime = LocalDateTime.ofInstant(ZonedDateTime.now().toInstant(), ZoneId.systemDefault())
    return currentTime.toString()
}

val String.toUsableDisplayDate: String
    get() {
        // The receiver must be zoned ISO date-time text, or parse throws. The time is shifted to
        // the device zone, formatted in the short localized style, and lowercased.
        val localTime = LocalDateTime.ofInstant(ZonedDateTime.parse(this).toInstant(), ZoneId.systemDefault())
        return localTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
            .lowercase()
    }
