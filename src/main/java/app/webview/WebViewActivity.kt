/*
 * Shows a web page in a WebViewFragment, with a navigation drawer, screen-view analytics and
 * optional session headers. Subclasses give url, extraHeaders and screenName and may switch on
 * JavaScript, DOM storage or authentication, and all three flags default to false. onCreate builds
 * every shared dependency from the app config, so it must run before the other callbacks. Each
 * onResume resets the fragment and loads the page anew; when authentication is required and
 * session data exists, loading waits for a contact type selection to succeed.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.LifecycleTracker
import app.navigation.drawer.NavigationDrawerToggle
import app.tracking.events.WebpageEvents
import no.dravanor.loyaltyapp.components.core.web.WebViewClientImpl
import no.dravanor.loyaltyapp.components.core.web.WebViewEvents
import no.dravanor.loyaltyapp.components.core.web.WebViewFragment
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import shared.loyalty.lib.modules.config.AppConfig
import shared.loyalty.lib.modules.config.ConfigProvider
import shared.loyalty.lib.modules.core.common.LocaleUpdater

abstract class WebViewActivity : AppCompatActivity() {

	private lateinit var config: AppConfig
	private lateinit var analytics: WebpageEvents
	private lateinit var navigationDelegate: NavigationDrawerToggle
	private lateinit var webViewFragment: WebViewFragment
	private var sessionProvider: IdentityLoader? = null
	private var refreshTokenDelegate: ContactTypeSelector? = null
	private val lifecycleTracker: LifecycleTracker = LifecycleTracker(this)

	/**
	 * Wraps the base context with ViewPump so that view inflation in this activity goes through
	 * its interceptors.
	 */
	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	override fun finish() {
		super.finish()
		lifecycleTracker.onFinish()
	}

	/**
	 * Back steps through the web page's history first; the activity closes in its usual way only
	 * when there is no history left.
	 */
	override fun onBackPressed() {
		if (webViewFragment.canGoBack()) {
			webViewFragment.goBack()
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * The cast fails unless the application implements ConfigProvider, and the fragment found
	 * under FRAGMENT_ID must be a WebViewFragment.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Initialize dependencies
		val application = application as ConfigProvider
		config = application.appConfig()

		// Set up navigation drawer
		navigationDelegate = config.navigationFactory.create(this)
		navigationDelegate.setup(DrawerConstants.DEFAULT_MENU)
		navigationDelegate.setupToolbar(WebViewConstants.TOOLBAR_TITLE)

		// Initialize analytics
		analytics = config.createAnalytics()

		// Load session provider and refresh token delegate
		sessionProvider = config.createSessionProvider()
		refreshTokenDelegate = config.createRefreshTokenDelegate()

		// Set up the webview fragment
		webViewFragment = fragmentManager.findFragmentById(WebViewConstants.FRAGMENT_ID) as WebViewFragment
		attachWebViewClient()
		trackScreenView()
		if (shouldEnableJavaScript()) {
			webViewFragment.enableJavaScript()
		}
		if (shouldEnableDomStorage()) {
			webViewFragment.enableDomStorage()
		}

		config.locale?.let { LocaleUpdater.updateLocale(this.application, it) }
	}

	override fun onDestroy() {
		super.onDestroy()
		analytics.flush()
	}

	/**
	 * The intent reuses this activity: a new client is attached and another screen view is logged,
	 * while the page itself reloads in the onResume that follows.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		lifecycleTracker.onNewIntent(intent)
		attachWebViewClient()
		trackScreenView()
		config.locale?.let { LocaleUpdater.updateLocale(this.application, it) }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The drawer gets the item first; the default handling runs only if the drawer declines
		// it.
		return navigationDelegate.handleMenuItem(item) || super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()
		if (requiresAuthentication()) {
			loadWebViewWithAuth()
		} else {
			loadWebViewWithoutAuth()
		}
		navigationDelegate.syncState()
	}

	abstract val url: String

	abstract val extraHeaders: Map<String, String>?

	abstract val screenName: String

	protected open fun shouldEnableDomStorage(): Boolean {
		return false
	}

	protected open fun shouldEnableJavaScript(): Boolean {
		return false
	}

	protected open fun requiresAuthentication(): Boolean {
		return false
	}

	private fun loadWebViewWithoutAuth() {
		webViewFragment.reset()
		loadUrl()
	}

	private fun loadWebViewWithAuth() {
		// The config must have created both, even when the session data itself turns out to be
		// absent.
		if (sessionProvider == null || refreshTokenDelegate == null) {
			throw IllegalStateException("SessionProvider and RefreshTokenDelegate cannot be null to send authorization tokens")
		}
		webViewFragment.callback = NoOpCallback
		webViewFragment.reset()
		// Without session data, the page loads with only extraHeaders.
		sessionProvider?.data?.run {
			refreshTokenDelegate?.run {
				selectType(object : ContactTypeSelector.ContactTypeCallback {
					override fun onCancel() {
						webViewFragment.showContent()
					}

					override fun onError(error: Throwable) {
						webViewFragment.showContent()
					}

					// Only the success path loads the page with session headers; cancel and error
					// just show content.
					override fun onSuccess() {
						// Headers are added in order: msisdn from cardData's email when present,
						// Authorization as "Bearer " plus the session message, then extraHeaders,
						// whose entries replace any with the same key.
						val headers = HashMap<String, String?>()
						sessionProvider?.data?.run {
							cardData?.let {
								headers["msisdn"] = it.email
							}
							val bearerToken = "Bearer $message"
							headers["Authorization"] = bearerToken
						}
						extraHeaders?.let {
							headers.putAll(it)
						}
						webViewFragment.loadUrl(Uri.parse(url), headers)
					}
				})
			}
		} ?: loadUrl()
	}

	private fun loadUrl() {
		val headers = extraHeaders
		if (headers != null) {
			webViewFragment.loadUrl(Uri.parse(url), headers)
		} else {
			webViewFragment.loadUrl(Uri.parse(url))
		}
	}

	private fun attachWebViewClient() {
		webViewFragment.webViewClient = createWebViewClient()
	}

	/**
	 * A new client is built on each call, from onCreate and from onNewIntent.
	 */
	fun createWebViewClient(): WebViewClient {
		return WebViewClientImpl(webViewFragment, this, null)
	}

	private fun trackScreenView() {
		analytics.openWebpage(screenName)
	}

	/**
	 * Installed before an authenticated reload so that fragment events are ignored.
	 */
	private object NoOpCallback : WebViewEvents.Callback {
		override fun onEvent() {
			/* do nothing */
		}
	}
}
