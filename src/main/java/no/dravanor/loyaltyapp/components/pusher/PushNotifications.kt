package no.dravanor.loyaltyapp.components.pusher

import android.app.Application
import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo
import stubs.push.PushProvider

/**
 * Registers the app with the push notification service, and the signed-in member, so that the
 * member's notifications reach this device. The Application must implement PushConfigProvider.
 */
object PushNotifications {

    fun init(application: Application) {
        // Throws ClassCastException when the Application does not implement PushConfigProvider.
        PushProvider.start(application, (application as PushConfigProvider).pushConfig().instanceId)
    }

    fun setSession(session: IdentityInfo) {
        PushProvider.setUserId(session.errorCode.toString())
    }
}
