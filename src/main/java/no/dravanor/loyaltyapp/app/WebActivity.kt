/*
 * Shows the web page whose address comes from the url_website string resource, inside
 * BaseWebActivity with the drawer turned on. Injection through a per-activity component runs
 * before the base onCreate, so the lateinit analytics is set before it records the open. Each new
 * intent records another open, and analytics are flushed before the activity is destroyed.
 */
package no.dravanor.loyaltyapp.app

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import lib.loyalty.shared.core.web.BaseWebActivity
import no.dravanor.loyaltyapp.app.di.ActivityModule
import no.dravanor.loyaltyapp.app.di.web.WebActivityComponent
import no.dravanor.loyaltyapp.varyada.R

class WebActivity : BaseWebActivity() {

	@Inject
	lateinit var analytics: AppAnalytics

	private fun initDependencies() {
		WebActivityComponent.builder()
			.appComponent((application as App).component)
			.activityModule(ActivityModule(this))
			.build()
			.injectWebActivity(this)
	}

	override fun getTag(): String {
		return "hpa"
	}

	override val url: String
		get() = getString(R.string.url_website)

	override fun getNothing(): Void? {
		return null
	}

	override fun isDrawerEnabled() = true

	override fun onCreate(savedInstanceState: Bundle?) {
		// Must come before any use of analytics; a lateinit read before injection throws.
		initDependencies()
		super.onCreate(savedInstanceState)
		analytics.onCustomerWebsiteOpened()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		analytics.onCustomerWebsiteOpened()
	}

	override fun onDestroy() {
		analytics.flush()
		super.onDestroy()
	}

}
