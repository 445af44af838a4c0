package no.dravanor.loyaltyapp.components.core.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps http(s) pages in the fragment and hands any other scheme (tel:, mailto:...) to the system.
 * The page events go to the fragment, then to the given callback.
 */
class WebViewClientImpl(
        private val fragment: WebViewFragment,
        private val activity: Activity,
        private val callback: WebViewEvents.Callback?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        // Returning false lets the WebView load http and https itself.
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        // Any other scheme goes to whichever app handles it. If none does, the miss is logged and
        // the page stays.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            app.logging.Logger.logWarningWithThrowable(e, "No app opens %s", uri)
        }
        // Returning true stops the WebView from trying to load the non-web URI.
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The fragment reacts first, then this client's callback fires.
        fragment.onPageLoaded()
        callback?.onEvent()
    }
}
