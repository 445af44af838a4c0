package shared.loyalty.lib.modules.config

import app.navigation.drawer.NavigationToggleFactory
import app.tracking.events.WebpageEvents
import java.util.Locale
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader

/**
 * What the web screens need from the app: the drawer, the page tracker, the session with its token
 * refresh, and the locale to apply.
 */
class AppConfig(
        val navigationFactory: NavigationToggleFactory,
        private val analytics: WebpageEvents,
        private val sessionProvider: IdentityLoader?,
        private val refreshTokenDelegate: ContactTypeSelector?,
        val locale: Locale?) {

    /**
     * The create functions return the instances given to the constructor, the same one on every
     * call.
     */
    fun createAnalytics(): WebpageEvents = analytics

    /**
     * Null when the app has no session; the refresh delegate may be null in the same way.
     */
    fun createSessionProvider(): IdentityLoader? = sessionProvider

    fun createRefreshTokenDelegate(): ContactTypeSelector? = refreshTokenDelegate
}
