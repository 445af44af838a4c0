package no.dravanor.loyaltyapp.components.offers.tools.date

import java.util.Date
import m.e.a.g_2
import m.e.a.k_2
import m.e.a.q
import m.e.a.v.c_2
import m.e.a.v.j_2

// Formats the current time; the receiver is not used.
fun Date.nowToStringPattern(): String {
    // Current time, read in the system default zone.
    val currentTime = g_2.N(k_2.t().D(), q.u())
    return currentTime.toString()
}

/**
 * Parses this string as an instant and formats it in the default zone with a short localized
 * style, lowercased.
 */
val String.toUsableDisplayDate: String
    get() {
        val localTime = g_2.N(k_2.x(this).D(), q.u())
        return localTime.q(c_2.h(j_2.SHORT))
            .toLowerCase()
    }
