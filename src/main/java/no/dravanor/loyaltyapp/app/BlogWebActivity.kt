/*
 * Shows the page named by the url_blog string resource inside the shared WebActivity with the
 * bottom navigation bar visible. A WebActivityComponent built from the App component injects
 * AppAnalytics, which records a website-opened event when the screen is created or handed a new
 * intent, and is flushed before the activity is destroyed.
 */
package no.dravanor.loyaltyapp.app

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import no.dravanor.loyaltyapp.app.di.ActivityModule
import no.dravanor.loyaltyapp.app.di.web.WebActivityComponent
import no.dravanor.loyaltyapp.varyada.R
import web.common.base.ui.activity.WebActivity

class BlogWebActivity : WebActivity() {

    @Inject
    lateinit var analytics: AppAnalytics

    override fun pageUrl(): String = getString(R.string.url_blog)

    override val shouldDisplayBottomNavigation: Boolean
        get() = true

    override val extraData: Void?
        get() = null

    private fun injectDependencies() {
        WebActivityComponent.builder()
            .appComponent((application as App).component)
            .activityModule(ActivityModule(this))
            .build()
            .injectBlogWebActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that the lateinit analytics field is set before it is read
        // below, since reading it earlier would throw.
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

    override fun pageCode(): String = "blg"

}
