/*
 * Records, in private shared preferences, the millisecond time of the last consent recheck and
 * decides whether a recheck applies. shouldRecheck requires connectivity, session data and a
 * config that enables consents, and on first use seeds the timestamp. isRecheckDue compares the
 * current time with the stored time plus the configured interval, and markRechecked stores the
 * current time.
 */
package no.dravanor.loyaltyapp.components.identity.consents

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.logging.Logger
import no.dravanor.loyaltyapp.components.identity.IdentityConfig
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import java.text.DateFormat

class ConsentsRecheckStatus (private val config : IdentityConfig,
                             private val context: Context,
                             private val sessionProvider: IdentityLoader) {

    /**
     * Fetched from the context on each access; nothing is cached in this class.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(
                "no.dravanor.loyaltyapp.components.identity.check_consents",
                Context.MODE_PRIVATE)

    private val isNetworkConnected: Boolean
        get() {
            val cm = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = cm.activeNetworkInfo
            // True only when an active network exists and reports itself connected.
            return !(ni == null || !ni.isConnected)
        }

    private fun checkInitialRecheck() {
        // Long.MAX_VALUE means no recheck time has been stored yet
        val timeFromLastCheck = prefs.getLong("time_from_last_recheck", Long.MAX_VALUE)
        Logger.logVerbose("Time from last check:  " + DateFormat.getDateTimeInstance().format(timeFromLastCheck))
        // Seeding the timestamp on first run starts the interval from now, so the first recheck
        // waits one full interval.
        if (config.consentsRecheckConfig.isRecheckEnabled() && timeFromLastCheck == Long.MAX_VALUE) {
            markRechecked()
        }
    }

    fun isRecheckDue(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The due time is the stored time plus the interval. Example: stored 1,000,000 ms with an
        // interval of 86,400,000 ms is due once the current time passes 87,400,000 ms.
        val savedDate = prefs.getLong("time_from_last_recheck", Long.MAX_VALUE) + config.consentsRecheckConfig.recheckInterval()
        Logger.logVerbose("Next check:  " + DateFormat.getDateTimeInstance().format(savedDate))
        return currentTime > savedDate
    }

    fun markRechecked() {
        Logger.logVerbose("Consent recheck timestamp set to :  " + DateFormat.getDateTimeInstance().format(System.currentTimeMillis()))
        prefs.edit().putLong("time_from_last_recheck", System.currentTimeMillis()).apply()
    }

    fun shouldRecheck(): Boolean {
        // True only when connected, session data exists, and either forced consents or recheck is
        // enabled; any other case returns false without touching preferences.
        return if (isNetworkConnected && sessionProvider.getData() != null) {
        if (config.forcedConsentsEnabled || config.consentsRecheckConfig.isRecheckEnabled()) {
            checkInitialRecheck()
            return true
        }
        false
        } else false
    }

}
