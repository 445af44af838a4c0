package lib.loyalty.shared.core.web

import app.webview.WebViewActivity

/**
 * The older web screen base: the page code is its tag, and the drawer is always set up.
 */
abstract class BaseWebActivity : WebViewActivity() {

    abstract fun getTag(): String

    abstract fun getNothing(): Void?

    abstract fun isDrawerEnabled(): Boolean

    /**
     * The tag is the screen name, so two screens with the same tag report the same name.
     */
    override val screenName: String
        get() = getTag()

    override val extraHeaders: Map<String, String>?
        get() = null
}
