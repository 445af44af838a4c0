/*
 * Loads a fixed games address in WebActivity with bottom navigation and nested scrolling both
 * switched on. AppAnalytics is injected through a WebActivityComponent built from the App
 * component, records an opened event in onCreate and in onNewIntent, and is flushed in onDestroy
 * before the base class runs its own teardown.
 */
package no.dravanor.loyaltyapp.app

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import no.dravanor.loyaltyapp.app.di.ActivityModule
import no.dravanor.loyaltyapp.app.di.web.WebActivityComponent
import web.common.base.ui.activity.WebActivity

class GameWebActivity : WebActivity() {

    @Inject
    lateinit var analytics: AppAnalytics

    /**
     * Unlike the other web pages, this address is written into the code rather than read from a
     * string resource.
     */
    override fun pageUrl(): String = "https://games.example/games/client/demo-center"

    override val shouldDisplayBottomNavigation: Boolean
        get() = true

    override val shouldAllowNestedScrolling: Boolean
        get() = true

    override val extraData: Void?
        get() = null

    private fun injectDependencies() {
        WebActivityComponent.builder()
            .appComponent((application as App).component)
            .activityModule(ActivityModule(this))
            .build()
            .injectGameWebActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        analytics.onCustomerWebsiteOpened()
    }


    override fun onDestroy() {
        // Queued analytics are flushed before super.onDestroy hands control to the base
        // WebActivity.
        analytics.flush()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        analytics.onCustomerWebsiteOpened()
    }

    override fun pageCode(): String = "gam"

}
