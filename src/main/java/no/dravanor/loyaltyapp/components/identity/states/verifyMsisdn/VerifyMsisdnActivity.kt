/*
 * Screen where the user types a phone number, picks a country code and submits them, with the
 * logic held in VerifyMsisdnPresenter. In onCreate a Dagger MagicLinkComponent is built and
 * injected before the base class runs, because createPresenter reads that component. onResume asks
 * the presenter to load the profile, and the overridden VerifyMsisdnView methods fill the country
 * spinner, prefill the number, switch between content, loading and error layouts, or warn about an
 * invalid number. After verification the activity starts the intent passed to createIntent, or the
 * launcher if it is the task root, and then finishes.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.core.content.ContextCompat
import app.navigation.drawer.NavigationDrawerToggle
import common.core.android.base.ui.util.Toasts
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.ConsentsHelper
import no.dravanor.loyaltyapp.components.identity.IdentityConfig
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor
import lib.android.common.core.mvp.BaseMvpActivity
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerMagicLinkComponent
import no.dravanor.loyaltyapp.components.identity.di.component.MagicLinkComponent
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule
import no.dravanor.loyaltyapp.components.identity.login.BitmapDrawableFactory
import no.dravanor.loyaltyapp.components.identity.login.WarningDialogFragment
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnFormat

open class VerifyMsisdnActivity : BaseMvpActivity<VerifyMsisdnView, VerifyMsisdnPresenter>(), VerifyMsisdnView {

    companion object FACTORY {

        /**
         * Stores the given intent, which may be null, under the same extra key that
         * buildPostAuthenticationIntent reads, so it can be started once verification succeeds.
         */
        fun createIntent(context: Context, intent: Intent?): Intent {
            val postAuthenticationIntent = Intent(context, VerifyMsisdnActivity::class.java)
            postAuthenticationIntent.putExtra("no.dravanor.loyaltyapp.post_authentication_intent", intent)
            return postAuthenticationIntent
        }
    }

    @Inject lateinit var config: IdentityConfig
    /**
     * Built once in injectDependencies and read with !! by createPresenter, so injection must run
     * before the presenter is requested.
     */
    private var component: MagicLinkComponent? = null
    lateinit var msisdnField: EditText
    lateinit var primaryButton: Button
    lateinit var countryCodeSpinner: Spinner

    lateinit var contentViewLayout: View
    lateinit var loadingViewLayout: View
    lateinit var errorViewLayout: View

    lateinit var errorRetryButton: Button

    @Inject lateinit var postAuthenticationIntentInterceptor: PostAuthenticationIntentInterceptor
    @Inject lateinit var launcherNavigator: LauncherNavigator
    @Inject lateinit var navigationDelegate: NavigationDrawerToggle
    @Inject lateinit var countryCodeSpinnerAdapter: CountryCodeSpinnerAdapter

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun showContent() {
        setCurrentView(ViewState.CONTENT)
        animateView(msisdnField)
        msisdnField.requestFocus()
    }

    override fun createPresenter(): VerifyMsisdnPresenter {
        return component!!.verifyMsisdnActivityPresenter()
    }

    private fun initViews() {
        applyContentBackground()

        msisdnField = findViewById(R.id.msisdn)
        primaryButton = findViewById(R.id.primary)
        countryCodeSpinner = findViewById(R.id.country_code_spinner)

        contentViewLayout = findViewById(R.id.contentView)
        loadingViewLayout = findViewById(R.id.loadingView)
        errorViewLayout = findViewById(R.id.errorView)

        errorRetryButton = findViewById(R.id.errorRetry)

        // Retry reloads the profile with the same call that onResume makes.
        primaryButton.setOnClickListener {
            getPresenter().submitMsisdn(composeMsisdn())
        }
        errorRetryButton.setOnClickListener {
            getPresenter().loadProfile()
        }
    }

    override fun showCountryFormats(supportedFormats: MutableList<MsisdnFormat>, defaultFormat: MsisdnFormat) {
        // The adapter is filled and notified before it is attached, so the spinner gets the
        // formats on its first draw. The selection then moves to the default format's position.
        countryCodeSpinnerAdapter.setSupportedFormats(supportedFormats)
        countryCodeSpinnerAdapter.setDefaultFormat(defaultFormat)
        countryCodeSpinnerAdapter.notifyDataSetChanged()

        countryCodeSpinner.adapter = countryCodeSpinnerAdapter
        countryCodeSpinner.setSelection(countryCodeSpinnerAdapter.defaultFormatPosition)
    }

    override fun openAuthenticationFlow() {
        // config.showBigSuccessTick chooses between the success display from ConsentsHelper and a
        // plain toast.
        if (config.showBigSuccessTick) {
            ConsentsHelper.showSuccess(this)
        } else {
            Toasts.show(this, R.string.verify_msisdn_authentication, 1)
        }
    }

    override fun openHelpScreen() {
        Toasts.show(this, R.string.verify_msisdn_help, 1)
    }

    override fun openTermsScreen() {
        Toasts.show(this, R.string.verify_msisdn_terms, 1)
    }

    override fun openRegistrationScreen() {
        Toasts.show(this, R.string.verify_msisdn_registration, 1)
    }

    private fun indexOfCountryCode(countryCode: String): Int {
        // Linear search for a format whose countryResource.countryCode matches. An unknown code
        // falls back to index 0, so showMsisdn then selects the first entry.
        countryCodeSpinnerAdapter.supportedFormats.forEachIndexed { index, msisdnFormat ->
            if (countryCode == msisdnFormat.countryResource.countryCode) {
                return index
            }
        }
        return 0
    }

    private fun finishWithResult(result: Int) {
        setResult(result)
        finish()
    }

    override fun proceedAfterVerification() {
        // Passes 2 as the result code seen by whoever started this activity.
        this.proceedAfterAuthentication(2)
    }

    override fun showMsisdn(msisdn: String, countryCode: String) {
        msisdnField.setText(msisdn)
        countryCodeSpinner.setSelection(indexOfCountryCode(countryCode))
    }

    protected fun injectDependencies() {
        // Only the first call builds the component, so later calls inject from the same graph.
        if (component == null) {
            component = DaggerMagicLinkComponent.builder()
                    .applicationModule(ApplicationModule.create(application))
                    .activityModule(ActivityModule(this))
                .build()
        }
        component!!.inject(this)
    }

    private fun buildPostAuthenticationIntent(): Intent? {
        // Reads the extra set by createIntent, which is null if the activity was started without
        // one. The interceptor's return value, which may be null, decides the next screen in
        // proceedAfterAuthentication.
        val intent = intent.getParcelableExtra<Intent>("no.dravanor.loyaltyapp.post_authentication_intent")
        return postAuthenticationIntentInterceptor.intercept(intent)
    }

    // Prefixes the entered number with the selected country code; an empty number stays empty.
    private fun composeMsisdn() : String {
        val msisdn = msisdnField.text.toString()
        val msisdnFormat = countryCodeSpinner.selectedItem as CountryResource
        val countryCode = msisdnFormat.countryCode
        return when {
            // For example, code "47" and typed "12345678" give "4712345678", with nothing inserted
            // between them.
            msisdn.isEmpty() -> ""
            else -> countryCode + msisdn
        }
    }

    // Bitmap backgrounds are re-wrapped so they sit at the bottom and stretch horizontally.
    private fun applyContentBackground() {
        // Declared before the try so the finally block can still assign it; it stays null when the
        // resource is not found.
        var backgroundDrawable: Drawable? = null
        try {
            backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.background)
            backgroundDrawable?.let {drawable ->
                if (drawable is BitmapDrawable) {
                    val image = drawable.bitmap
                    // Any other drawable type is set as loaded.
                    backgroundDrawable = BitmapDrawableFactory.createDrawable(resources, image, "bottom|fill_horizontal|clip_vertical")
                }
            }
        } catch (exception: Resources.NotFoundException) {
            exception.printStackTrace()
        } finally {
            // Runs whether or not loading failed, so contentView always gets a background, which
            // is null when the resource is missing.
            val contentView = findViewById<View>(R.id.contentView)
            contentView.background = backgroundDrawable
        }
    }


    /**
     * Dependencies are injected before super.onCreate because the presenter factory createPresenter() reads the
     * component, which would be null otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        // initViews runs last because its findViewById calls need the layout passed to
        // navigationDelegate.setup to be in place.
        navigationDelegate.setup(R.layout.activity_verify_msisdn)
        navigationDelegate.setupToolbar(R.id.toolbar)

        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return navigationDelegate.handleMenuItem(item)
    }

    override fun onResume() {
        super.onResume()
        navigationDelegate.syncState()
        // Runs on every resume, not only the first, so the profile is fetched again each time the
        // screen returns to the foreground.
        getPresenter().loadProfile()
    }

    override fun showInvalidMsisdn() {
        // Content is shown first so the number field behind the warning dialog is visible and can
        // take focus. The dialog is added under the tag "invalid_msisdn".
        setCurrentView(ViewState.CONTENT)
        fragmentManager.beginTransaction()
            .add(WarningDialogFragment(), "invalid_msisdn")
            .commit()
        msisdnField.requestFocus()
    }

    private fun proceedAfterAuthentication(result: Int) {
        val postAuthenticationIntent = buildPostAuthenticationIntent()
        // A post-authentication intent takes priority. Otherwise the launcher opens only when this
        // activity is the task root, that is, when nothing sits below it in the task. In every
        // case the activity then finishes with the given result.
        if (postAuthenticationIntent != null) {
            startActivity(postAuthenticationIntent)
        } else if (isTaskRoot) {
            launcherNavigator.openLauncher()
        }
        finishWithResult(result)
    }

    private fun animateView(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.shake))
    }
    override fun setCurrentView(currentView: ViewState) {
        // Exactly one of the three layouts is visible for CONTENT, LOADING or ERROR. The others
        // are GONE, so they take no layout space.
        contentViewLayout.visibility = if (currentView == ViewState.CONTENT) View.VISIBLE else View.GONE
        loadingViewLayout.visibility = if (currentView == ViewState.LOADING) View.VISIBLE else View.GONE
        errorViewLayout.visibility = if (currentView == ViewState.ERROR) View.VISIBLE else View.GONE
    }
}
