/*
 * Shows the home page from the url_home string resource in WebActivity, with bottom navigation and
 * file open access both enabled. LauncherActivity starts it as the final routing step and then
 * finishes itself. AppAnalytics, injected through a WebActivityComponent, logs an opened event on
 * creation and on each new intent, and is flushed on destroy.
 */
package no.dravanor.loyaltyapp.app

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import no.dravanor.loyaltyapp.app.di.ActivityModule
import no.dravanor.loyaltyapp.app.di.web.WebActivityComponent
import no.dravanor.loyaltyapp.varyada.R
import web.common.base.ui.activity.WebActivity

class HomeWebActivity : WebActivity() {

    @Inject
    lateinit var analytics: AppAnalytics

    override fun pageUrl(): String = getString(R.string.url_home)

    /**
     * Among the web pages this is the one that turns on shouldAllowFileOpenAccess for the base
     * WebActivity.
     */
    override val shouldAllowFileOpenAccess: Boolean
        get() = true

    override val shouldDisplayBottomNavigation: Boolean
        get() = true

    override val extraData: Void?
        get() = null

    private fun injectDependencies() {
        WebActivityComponent.builder()
            .appComponent((application as App).component)
            .activityModule(ActivityModule(this))
            .build()
            .injectHomeWebActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component must fill analytics before anything reads it, since a lateinit field
        // throws when read unset.
        injectDependencies()
        super.onCreate(savedInstanceState)
        analytics.onCustomerWebsiteOpened()
    }

    override fun onDestroy() {
        analytics.flush()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        analytics.onCustomerWebsiteOpened()
    }

    override fun pageCode(): String = "hme"

}
