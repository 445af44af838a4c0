package web.common.base.ui.activity

import android.os.Bundle
import app.webview.WebViewActivity
import app.webview.WebViewConstants
import no.dravanor.loyaltyapp.components.core.web.WebViewFragment

/**
 * A drawer screen showing one web page, named by its url and its page code.
 */
abstract class WebActivity : WebViewActivity() {

    abstract fun pageUrl(): String

    abstract fun pageCode(): String

    /** The app has no bottom navigation bar; the screens that would show it set this. */
    open val shouldDisplayBottomNavigation: Boolean
        get() = false

    open val shouldAllowFileOpenAccess: Boolean
        get() = false

    open val shouldAllowNestedScrolling: Boolean
        get() = false

    /**
     * Void? can hold only null, so every subclass returns null.
     */
    abstract val extraData: Void?

    override val url: String
        get() = pageUrl()

    override val screenName: String
        get() = pageCode()

    override val extraHeaders: Map<String, String>?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate must have added the web fragment by now; if it is missing, the cast of
        // null throws.
        val webView = (fragmentManager.findFragmentById(WebViewConstants.FRAGMENT_ID) as WebViewFragment).webView
        // File access stays off unless a subclass turns on shouldAllowFileOpenAccess.
        webView.settings.allowFileAccess = shouldAllowFileOpenAccess
        webView.isNestedScrollingEnabled = shouldAllowNestedScrolling
    }
}
