package shared.loyalty.lib.modules.tracking

import android.app.Application
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker
import shared.loyalty.lib.modules.dmp.DmpConfigProvider

/**
 * Starts the app's analytics: the DMP tracker with the config the Application hands out.
 */
object AnalyticsInitializer {
    private var tracker: DmpTracker? = null

    fun init(application: Application) {
        // The Application must implement DmpConfigProvider, or this cast throws
        // ClassCastException.
        tracker = DmpTracker.getInstance(application, (application as DmpConfigProvider).dmpConfig())
    }

    /** Sends what was tracked so far, before the events of a new session. */
    fun reset() {
        // Does nothing before init has run.
        tracker?.flush()
    }
}
