/*
 * Builds its own layout in code: a full-size WebView with a centred progress bar over it. The bar
 * stays until onPageLoaded, called by WebViewClientImpl from onPageFinished, swaps it for the page
 * and fires callback. reset hides the page and shows the bar again. The webViewClient setter
 * writes straight to the WebView, so it needs the view created first, and onCreateView installs
 * whatever client is held.
 */
package no.dravanor.loyaltyapp.components.core.web

import android.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A WebView with a progress indicator shown until the page reports that it has loaded.
 */
class WebViewFragment : Fragment() {

    /**
     * Set in onCreateView; reading it, or calling any method that uses it, before then throws, as
     * lateinit does.
     */
    lateinit var webView: WebView
        private set
    private lateinit var progress: ProgressBar

    var callback: WebViewEvents.Callback? = null

    var webViewClient: WebViewClient = WebViewClient()
        set(value) {
            field = value
            webView.webViewClient = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        webView = WebView(inflater.context)
        progress = ProgressBar(inflater.context)
        root.addView(webView)
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        webView.webViewClient = webViewClient
        return root
    }

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    fun enableJavaScript() {
        webView.settings.javaScriptEnabled = true
    }

    fun enableDomStorage() {
        webView.settings.domStorageEnabled = true
    }

    /** Clears the page and its history and shows the progress indicator. */
    fun reset() {
        webView.stopLoading()
        webView.clearHistory()
        webView.visibility = View.INVISIBLE
        progress.visibility = View.VISIBLE
    }

    fun showContent() {
        progress.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    fun loadUrl(uri: Uri) = webView.loadUrl(uri.toString())

    fun loadUrl(uri: Uri, headers: Map<String, String?>) {
        // Null header values are dropped because loadUrl takes a map of non-null strings, so the
        // !! cannot fail after the filter.
        webView.loadUrl(uri.toString(), headers.filterValues { it != null }.mapValues { it.value!! })
    }

    /** Called by the client when a page has loaded. */
    internal fun onPageLoaded() {
        showContent()
        callback?.onEvent()
    }
}
