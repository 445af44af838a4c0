/*
 * Turns a user's stored consent map into one on/off tracking flag and applies it to both Facebook
 * automatic app-event logging and Firebase Analytics collection. applyUserConsents takes the map
 * out of a UserRRO and passes it to updateCookieConsents, which reads the flag through
 * readCookieStatus.
 */
package no.dravanor.loyaltyapp.components.identity.profile

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.LinkedTreeMap
import java.util.HashMap
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO

class CookieConsentManager(private val context: Context) {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // The cookie consent may arrive as Gson's LinkedTreeMap or as a plain HashMap.
    private fun readCookieStatus(userConsents: HashMap<String, Any>): Boolean {
        when (val cookieConsent = userConsents["cookie_tracking"]) {
            is LinkedTreeMap<*, *> -> return cookieConsent["status"] as Boolean
            is java.util.HashMap<*, *> -> return cookieConsent["status"] as Boolean
        }
        // A missing cookie_tracking entry, or one of any other type, counts as no consent.
        return false
    }

    fun updateCookieConsents(consents: HashMap<String, Any>) {
        // Any exception here, such as a status value that is not a Boolean, leaves both SDK
        // settings as they were.
        try {
            val cookieStatus = readCookieStatus(consents)
            timber.log.Timber.d("Updating cookie consents: $cookieStatus")
            com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(cookieStatus)
            analytics.setAnalyticsCollectionEnabled(cookieStatus)
        } catch (exception: Exception) {
        }
    }

    fun applyUserConsents(user: UserRRO) {
        user.consents?.consents?.let { updateCookieConsents(it) }
    }
}
