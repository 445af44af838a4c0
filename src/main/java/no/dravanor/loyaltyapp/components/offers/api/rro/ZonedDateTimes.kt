package no.dravanor.loyaltyapp.components.offers.api.rro

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException

/** This ISO-8601 date and time, or null when it is not one. */
fun String.asZonedDateTime(): ZonedDateTime? = try {
    ZonedDateTime.parse(this)
} catch (e: DateTimeParseException) {
    null
}

/**
 * Uses the system clock and the device's default time zone.
 */
fun currentZonedDateTime(): ZonedDateTime = ZonedDateTime.now()
