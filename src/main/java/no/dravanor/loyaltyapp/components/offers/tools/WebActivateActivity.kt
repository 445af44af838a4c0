/*
 * Shows a full-screen web view for a URI passed in the intent extras, first trying to resolve that
 * URI to an in-app destination. createIntent stores the URI, and both onCreate and onNewIntent
 * pass the current intent to handleIntent. The link processor's result decides the outcome: a
 * destination intent replaces this screen, while an error or no destination loads the URI in the
 * embedded web fragment. Pending processing is held in one disposable container that is cleared in
 * onDestroy.
 */
package no.dravanor.loyaltyapp.components.offers.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.offers.di.OffersComponentProvider
import app.offers.di.component.DaggerOffersViewComponent
import app.offers.di.module.OffersModule
import app.logging.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import loyalty.modules.common.features.offers.LayoutIds
import loyalty.modules.common.features.offers.ViewIds
import app.links.core.LinkProcessor
import no.dravanor.loyaltyapp.components.core.web.WebViewFragment
import no.dravanor.loyaltyapp.components.core.web.WebViewClientImpl
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class WebActivateActivity : AppCompatActivity() {

    private var webFragment: WebViewFragment? = null

    @Inject internal lateinit var linkProcessor: LinkProcessor
    private val disposables = CompositeDisposable()

    private fun handleIntent(intent: Intent) {
        // If the extra is missing or is not a Uri, the cast yields null and the activity simply
        // finishes.
        val uri = intent.extras?.get(uriKey) as? Uri
        if (uri != null) {
            // Processing is asynchronous, so the callbacks rely on webFragment having been set in
            // onCreate before handleIntent runs.
            disposables.add(linkProcessor.process(uri)
                .subscribeBy(onError = {
                    Logger.logWarningWithThrowable(it, "Failed to process link")
                    webFragment!!.loadUrl(uri)
                }, onSuccess = {
                    val intent = it.createIntent(this)
                    if (intent != null) {
                        // These flags bring an existing instance of the destination forward
                        // instead of stacking a new one, and this screen closes rather than
                        // staying behind it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        finish()
                        startActivity(intent)
                    } else {
                        webFragment!!.loadUrl(uri)
                    }
                }))
        } else {
            finish()
        }
    }

    private fun injectDependencies() {
        val builder = DaggerOffersViewComponent.builder()
        builder.offersComponentDependencies(OffersComponentProvider.INSTANCE.getComponent(application))
        builder.offersModule(OffersModule(this))
        builder.build().injectWebActivateActivity(this)
    }

    private fun configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context routes view inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before handleIntent, because linkProcessor is lateinit and is read
        // there.
        injectDependencies()
        // requestWindowFeature is only accepted before content is added, so this has to come
        // before setContentView.
        configureWindow()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.webActivate)

        webFragment = fragmentManager.findFragmentById(ViewIds.webFragment) as WebViewFragment
        webFragment!!.webViewClient = WebViewClientImpl(webFragment!!, this, null)

        handleIntent(intent)
    }

    override fun onDestroy() {
        // Disposing cancels link processing that is still running, so its callbacks do not act on
        // a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later intent reads return this newest URI.
        setIntent(intent)
        handleIntent(intent)
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in handleIntent.
         */
        private val uriKey = "uri"
        fun createIntent(context: Context, uri: Uri): Intent {
            val intent = Intent(context, WebActivateActivity::class.java)
            intent.putExtra(uriKey, uri)
            return intent
        }
    }
}
