/*
 * Runs a two-step login screen: the member types an email or phone number (chosen by
 * config.loginMode), then a password, and a LoginPresenter decides what follows through the
 * LoginView callbacks. A LoginStepState view state records which step is active, and submitLogin
 * reads it to choose the presenter call. Presenter callbacks show or hide the password field,
 * toggle and shake inputs, open dialogs and other screens, or end the screen with a result code.
 * initComponent must run before super.onCreate, because the injected fields and createPresenter
 * depend on it. For result codes 2 to 4, handleResult starts the nested post-authentication intent
 * if there is one; otherwise it opens the launcher when this activity is the task root.
 */
package no.dravanor.loyaltyapp.components.identity.login

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resources.LocaleProvider
import common.core.android.base.mvp.viewstate.BaseAuthMvpActivity
import common.core.android.base.mvp.viewstate.BaseViewState
import app.loyalty.client.core.ui.navigation.AuthPresenter
import common.core.android.base.ui.util.ButtonHelper
import common.core.android.base.ui.util.EditTextHelper
import common.core.android.base.ui.util.Toasts
import no.dravanor.loyaltyapp.components.identity.AnimationResources
import no.dravanor.loyaltyapp.components.identity.ColorResources
import no.dravanor.loyaltyapp.components.identity.ConsentsHelper
import no.dravanor.loyaltyapp.components.identity.DrawableResources
import no.dravanor.loyaltyapp.components.identity.EditorActionManager
import no.dravanor.loyaltyapp.components.identity.IdentityConfig
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator
import no.dravanor.loyaltyapp.components.identity.LocalePickerConfig
import no.dravanor.loyaltyapp.components.identity.LoginMode
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule
import no.dravanor.loyaltyapp.components.identity.di.HasComponent
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerMagicLinkComponent
import no.dravanor.loyaltyapp.components.identity.di.component.MagicLinkComponent
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule
import no.dravanor.loyaltyapp.components.identity.language.LanguageAdapter
import no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest.PasswordResetDialogFragment
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnFormat
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationLoginWithLinkActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import timber.log.Timber
import java.util.Locale

/**
 * Serves as the presenter's LoginView and as the listener for its own LoginTextWatcher, and hands
 * out its MagicLinkComponent through getComponent, which throws if called while component is still
 * null.
 */
class LoginActivity :
	BaseAuthMvpActivity<LoginView, LoginPresenter>(),
	LoginView,
	LoginTextWatcher.Listener,
HasComponent<MagicLinkComponent> {

    /**
     * Stays null until initComponent builds it; keeping it means a second initComponent call
     * injects again without rebuilding the graph.
     */
    private var component: MagicLinkComponent? = null
    /**
     * These lateinit fields are filled by component?.inject(this); reading one before
     * initComponent has run throws UninitializedPropertyAccessException.
     */
    lateinit var localeProvider: LocaleProvider
    lateinit var launcherNavigator: LauncherNavigator
    lateinit var registrationNavigator: RegistrationNavigator
    lateinit var config: IdentityConfig
    /**
     * Used here only to turn a Throwable into the message text for showException.
     */
    lateinit var errorMessageFactory: AuthPresenter

    lateinit var countryCodeSpinnerAdapter: CountryCodeSpinnerAdapter
    lateinit var postAuthenticationIntentInterceptor: PostAuthenticationIntentInterceptor
    lateinit var unverifiedMsisdnNavigator: IdentityNavigator

    /**
     * Attached to the identifier field only while the password step is shown (added in
     * showAuthentication, removed in resetPasswordField).
     */
    private val textWatcher = LoginTextWatcher(this)
    /**
     * Assigned in initEditorActions during onCreate; showAuthentication and resetPasswordField
     * both depend on it existing.
     */
    private lateinit var fieldEditorActionManager: EditorActionManager

    /**
     * Email mode reads the email field; every other mode, including any mode besides Email and
     * Msisdn, reads the msisdn field.
     */
    private val userIdentifier: String
        get() = when (config.loginMode) {
            LoginMode.Email -> email
            else -> msisdn
        }

    /**
     * Null in Email mode, so the presenter gets no country code; in other modes the cast assumes
     * the spinner has a selected CountryResource.
     */
    private val selectedCountryCode: String?
        get() = when (config.loginMode) {
            LoginMode.Email -> null
            else -> findViewById<Spinner>(IdentityViewIds.country_code_spinner).let {
                (it.selectedItem as CountryResource).countryCode
            }
        }

    private val email: String
        get() = findViewById<EditText>(IdentityViewIds.email).text.toString()

    private val msisdn: String
        get() = findViewById<EditText>(IdentityViewIds.msisdn).text.toString()

    /**
     * Computed again on every read: takes the nested Intent that createIntent stored under the
     * same key and passes it, possibly null, to the interceptor.
     */
    private val postAuthenticationIntent: Intent?
        get() = postAuthenticationIntentInterceptor.intercept(
            intent.getParcelableExtra<Intent>("no.dravanor.loyaltyapp.post_authentication_intent")
        )

    /**
     * Uses the same mode switch as userIdentifier, so the field that supplies the identifier is
     * the one given editor actions and the text watcher.
     */
    private val inputField: EditText?
        get() {
            val id = when (config.loginMode) {
                LoginMode.Email -> IdentityViewIds.email
                else -> IdentityViewIds.msisdn
            }
            return findViewById<EditText>(id)
        }

    /**
     * Builds the Dagger component once, but injects on every call; onCreate calls it before
     * super.onCreate so that createPresenter's component!! finds a value.
     */
    protected fun initComponent() {
        if (component == null) {
            component = DaggerMagicLinkComponent.builder()
                .applicationModule(ApplicationModule.create(application))
                .activityModule(ActivityModule(this))
                .build()
        }

        component?.inject(this)
    }

    override fun onNewViewStateInstance() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled: result 0 goes back to the identifier step, 3 and 4 end
        // through handleResult, 5 opens link registration, and any other result is ignored.
        when (requestCode) {
            1 -> {
                when (resultCode) {
                    0 -> {
                        EditTextHelper.hideKeyboard(findViewById<EditText>(IdentityViewIds.msisdn))
                        resetPasswordField()
                    }
                    3 -> handleResult(resultCode)
                    4 -> {
                        // If a returned "email" extra exists it is copied into the email field
                        // before the screen finishes; without it the field keeps its text.
                        data?.getStringExtra("email")?.apply {
                            findViewById<EditText>(IdentityViewIds.email).setText(this)
                        }
                        handleResult(resultCode)
                    }
                    5 -> openRegistrationWithLink()
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView, so strings inflated from the layout already
        // use the chosen language.
        applyLocale()
        setTransparentStatusBar()
        setContentView(IdentityLayoutIds.activity_login)
        // These steps look up views, so they must come after setContentView.
        setupClickListeners()
        initEditorActions()
        updatePasswordHint()
        setBackgroundImage()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When drawing under the status bar, the layout flags let content extend beneath it,
            // and the transparent color replaces the one set by setTransparentStatusBar.
            if (config.drawingUnderStatusBarEnabled) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            }
        }
        showThankYouDialog()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the language spinner and the loading call are set up
        // again each time the activity becomes visible.
        setupCountrySpinners()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun attachBaseContext(newBase: Context) {
        // ViewPump wraps the base context so that view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun showException(error: Throwable) {
        Toasts.show(this, errorMessageFactory.getErrorMessage(error), 0)
    }

    override fun showFailure() {
        // The login button stays disabled after a failure, and the shaken msisdn field gets focus
        // for correction.
        disableLoginButton()
        startShakeAnimation(findViewById<EditText>(IdentityViewIds.msisdn))
        findViewById<View>(IdentityViewIds.msisdn).requestFocus()
    }

    override fun showMessage(email: String) {
        disableLoginButton()
        // Passes the typed email on so the registration screen can start from it.
        registrationNavigator.openEmailRegistration(email)
    }

    override fun showProfile(msisdn: IdentityCardData) {
        disableLoginButton()
        registrationNavigator.openMsisdnRegistration(msisdn)
    }

    override fun showReset() {
        disableLoginButton()
        // Uses the framework FragmentManager; commit() is asynchronous, so the dialog appears
        // after the current message loop pass.
        fragmentManager.beginTransaction().add(InfoDialogFragment(), "invalid_email").commit()
    }

    override fun showLogout() {
        disableLoginButton()
        fragmentManager.beginTransaction().add(WarningDialogFragment(), "invalid_msisdn").commit()
    }

    override fun enableLoginButton() {
        ButtonHelper.enable(findViewById<Button>(IdentityViewIds.login_button))
    }

    override fun disableLoginButton() {
        ButtonHelper.disable(findViewById<Button>(IdentityViewIds.login_button))
    }

    override fun showTermsAndConditions() {
        startActivity(Intent(this, TermsAndConditionsActivity::class.java))
    }

    override fun showConfirmation() {
        // The nullable lookups mean either view can be absent from the layout without a crash;
        // with passwordless registration the magic link button is hidden.
        findViewById<TextView?>(IdentityViewIds.email)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView?>(IdentityViewIds.magic_link_button)?.apply {
            visibility = if (config.passwordlessRegistration) View.GONE else View.VISIBLE
        }
    }

    /**
     * Enters the password step: the identifier field's editor action now moves to the password
     * field, the watcher starts tracking identifier edits, and the step is recorded in the view
     * state.
     */
    override fun showAuthentication() {
        disableLoginButton()

        fieldEditorActionManager.activateAction(IdentityViewIds.password)
        inputField?.addTextChangedListener(textWatcher)
        findViewById<EditText>(IdentityViewIds.password).apply {
            visibility = View.VISIBLE
        }
        findViewById<View>(IdentityViewIds.password).requestFocus()
        getViewState()?.setAuthenticationStep()
    }

    /**
     * Reverses showAuthentication; the identifier is cleared and refocused only when it lacks
     * focus, so text the member is typing is kept.
     */
    override fun resetPasswordField() {
        this.inputField?.removeTextChangedListener(textWatcher)

        this.fieldEditorActionManager.resetAction()
        this.inputField?.apply {
            if (!hasFocus()) {
                setText(null)
                requestFocus()
            }
        }
        findViewById<EditText>(IdentityViewIds.password).apply {
            setText(null)
            visibility = View.GONE
        }

        // Records the first step again, so the next submitLogin asks about member existence
        // instead of sending credentials.
        getViewState()?.setMemberExistenceStep()
    }

    override fun showNextStep() {
        disableLoginButton()
        // Shakes and focuses the password field, leaving the typed identifier untouched.
        startShakeAnimation(findViewById<EditText>(IdentityViewIds.password))
        findViewById<View>(IdentityViewIds.password).requestFocus()
    }

    override fun showSuccess() {
        disableLoginButton()
        // Same pattern as showNextStep, but aimed at the email field.
        startShakeAnimation(findViewById<EditText>(IdentityViewIds.email))
        findViewById<View>(IdentityViewIds.email).requestFocus()
    }

    override fun showMemberForm() {
        Toasts.show(this, IdentityStringIds.login_member_message, 0)
    }

    override fun showConsentsRequired() {
        // With forced consents on, the consents screen opens instead of a toast.
        if (config.forcedConsentsEnabled) {
            ConsentsHelper.open(this)
        } else {
            Toasts.show(this, IdentityStringIds.consents_required, 0)
        }
    }

    override fun showConsentsNotAccepted() {
        if (config.forcedConsentsEnabled) {
            ConsentsHelper.open(this)
        } else {
            Toasts.show(this, IdentityStringIds.consents_not_accepted, 0)
        }
    }

    override fun onLoginCompleted() {
        // Code 2 lets handleResult start the post-authentication intent when one was supplied.
        handleResult(2)
    }

    /**
     * The number is verified before the member goes on: the verification screen takes the
     * post-authentication intent, and this screen's result reaches its caller once it is done.
     */
    override fun onMsisdnUnverified() {
        unverifiedMsisdnNavigator.start(postAuthenticationIntent)
        unverifiedMsisdnNavigator.close()
        // Finishes directly rather than through handleResult, so this screen opens neither the
        // post-authentication intent nor the launcher itself.
        finishWithResult(2)
    }

    override fun createViewState(): BaseViewState<LoginView> {
        return LoginStepState()
    }

    override fun createPresenter(): LoginPresenter {
        // Depends on initComponent having set component; otherwise the !! throws.
        return component!!.presenter()
    }

    override fun showWelcome() {
        // Throws when skipping is disabled; otherwise code 0, which is not in handleResult's list,
        // can only lead to the launcher when this is the task root.
        if (!config.skippingAuthenticationEnabled) {
            throw RuntimeException("Presenter should never be able to skip authentication if it's disabled.")
        }
        handleResult(0)
    }

    override fun getViewState(): LoginStepState? {
        // The safe cast gives null if the base class holds another state type, and callers handle
        // that with ?.
        return super.getViewState() as? LoginStepState
    }

    override fun getComponent(): MagicLinkComponent {
        return this.component!!
    }

    /**
     * Changes the locale on this activity's Resources in place through updateConfiguration;
     * nothing here re-inflates or resets views.
     */
    override fun showEmailError(language: String) {
        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(language))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun showPhoneError(language: String) {
        // Works on a copy of the configuration, so only the dialog's texts use the target
        // language; the activity's own resources stay unchanged.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale(language))
        val context = createConfigurationContext(configuration)
        val dialog = AlertDialog.Builder(this)

        dialog.setMessage(context.getText(IdentityStringIds.language_change_message))
        // Only the positive button asks the presenter to change language; the negative button has
        // no listener and just dismisses.
        dialog.setPositiveButton(context.getText(IdentityStringIds.language_change_confirm)) { _, _ ->
            presenter.changeLanguage(language)
        }

        dialog.setNegativeButton(context.getText(IdentityStringIds.language_change_cancel), null)

        dialog.create().show()
    }

    /**
     * Shows the msisdn container and gives the adapter its formats; notifyDataSetChanged makes the
     * country spinner redraw with them.
     */
    override fun showOptions(supportedFormats: List<MsisdnFormat>, defaultFormat: MsisdnFormat) {
        val options = findViewById<LinearLayout?>(IdentityViewIds.msisdn_container)
        options?.visibility = View.VISIBLE
        countryCodeSpinnerAdapter.setSupportedFormats(supportedFormats)
        countryCodeSpinnerAdapter.setDefaultFormat(defaultFormat)
        countryCodeSpinnerAdapter.notifyDataSetChanged()
    }

    private fun setTransparentStatusBar() {
        // statusBarColor exists from Lollipop on, and the system draws its background only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, ColorResources.status_bar)
        }
    }

    private fun setupClickListeners() {
        findViewById<Button>(IdentityViewIds.login_button).setOnClickListener { submitLogin() }
        findViewById<TextView>(IdentityViewIds.magic_link_button).setOnClickListener { requestMagicLink() }
        // Visibility comes from config, but the click listener is set either way.
        findViewById<TextView>(IdentityViewIds.skip_button).apply {
            visibility = if (config.skippingAuthenticationEnabled) View.VISIBLE else View.GONE
            setOnClickListener { onSkipClick() }
        }
        findViewById<TextView>(IdentityViewIds.login_footer).apply {
            visibility = if (config.loginScreenFooterEnabled) View.VISIBLE else View.GONE
            setOnClickListener { onLoginSelected() }
        }
    }

    private fun onSkipClick() {
        presenter.skipAuthentication()
    }

    /**
     * The footer's click only asks the presenter to hide its loading state.
     */
    private fun onLoginSelected() {
        presenter.hideLoading()
    }

    /**
     * The dialog starts from whatever is in the email field right now, even if that is empty.
     */
    private fun requestMagicLink() {
        PasswordResetDialogFragment
            .newInstance(email)
            .show(this)
    }

    private fun submitLogin() {
        // A null view state compares unequal to true, so in that case the credentials branch runs.
        if (getViewState()?.isMemberExistenceStep() == true) {
            // On the first step the presenter gets the identifier, the country code (null in Email
            // mode) and true.
            presenter.showRegistrationForm(userIdentifier, selectedCountryCode, true)
        } else {
            presenter.showCredentials(userIdentifier, findViewById<EditText>(IdentityViewIds.password).text.toString())
        }
    }

    private fun openRegistrationWithLink() {
        startActivity(Intent(this, RegistrationLoginWithLinkActivity::class.java))
    }

    /**
     * Example: result 3 with a nested intent starts that intent; result 0, or 3 without one, opens
     * the launcher only if this is the task root; every path then finishes with the given code.
     */
    private fun handleResult(resultCode: Int) {
        if (resultCode in listOf(2, 3, 4) && postAuthenticationIntent != null) {
            startActivity(postAuthenticationIntent)
        } else if (isTaskRoot) {
            launcherNavigator.openLauncher()
        }
        finishWithResult(resultCode)
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun applyLocale() {
        // The provider is used only when the picker config is not Default and getLanguage returns
        // a value; inside the lambda the local config shadows the config field.
        localeProvider.takeUnless { config.localePickerConfig is LocalePickerConfig.Default }?.getLanguage()?.let { code ->
            Timber.d("Changing configuration with $code")
            // Sets both the JVM default Locale and the base context's resources, so
            // Locale-dependent formatting and resource lookup match.
            Locale.setDefault(Locale(code))
            val config = resources.configuration.apply {
                setLocale(Locale(code))
            }

            baseContext.resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    /**
     * The identifier field's default action goes to the login button; its second action, aimed at
     * the password field, is switched on later by showAuthentication.
     */
    private fun initEditorActions() {
        fieldEditorActionManager = EditorActionManager(inputField).apply {
            setDefaultAction(getString(IdentityStringIds.action_continue), IdentityViewIds.login_button)
            addAction(getString(IdentityStringIds.action_continue), IdentityViewIds.password)
            init()
        }

        // The password field's action always targets the login button and is not kept in a field.
        EditorActionManager(findViewById<EditText>(IdentityViewIds.password)).apply {
            setDefaultAction(getString(IdentityStringIds.action_log_in), IdentityViewIds.login_button)
            init()
        }
    }

    private fun updatePasswordHint() {
        // Any mode other than Email or Msisdn gets an empty hint.
        findViewById<EditText>(IdentityViewIds.password).hint = when (config.loginMode) {
            LoginMode.Email -> getString(IdentityStringIds.password_hint_email)
            LoginMode.Msisdn -> getString(IdentityStringIds.password_hint_msisdn)
            else -> ""
        }
    }

    private fun setupCountrySpinners() {
        // Called on every onStart, so the presenter gets a loading call each time the screen
        // becomes visible.
        presenter.showLoading()

        (findViewById<Spinner?>(IdentityViewIds.country_code_spinner))?.apply {
            // Set once, so a country code picked before the screen was left stays picked.
            if (config.loginMode == LoginMode.Msisdn && adapter !== countryCodeSpinnerAdapter) {
                adapter = countryCodeSpinnerAdapter
                setSelection(countryCodeSpinnerAdapter.defaultFormatPosition)
            }
        }

        (config.localePickerConfig as? LocalePickerConfig.Custom)?.apply {
            // With no options the language spinner is not touched; otherwise it is shown, filled,
            // and set to the current language's index in options without animation.
            options?.let { data ->
                findViewById<Spinner>(IdentityViewIds.language_spinner).apply {
                    visibility = View.VISIBLE
                    adapter = LanguageAdapter(this@LoginActivity, data)
                    setSelection(data.indexOf(config.appLocaleProvider.getLanguage()), false)
                    // The listener is set after setSelection, so positions it receives refer to
                    // the same data list given to LanguageAdapter.
                    onItemSelectedListener = CountrySelectedListener(data, this@LoginActivity)
                } ?: findViewById<Spinner?>(IdentityViewIds.language_spinner)?.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun startShakeAnimation(view: View?) {
        // A null view means no animation and no error.
        view?.startAnimation(AnimationUtils.loadAnimation(applicationContext, AnimationResources.shake))
    }

    private fun setBackgroundImage() {
        // Starts as null, so if the lookup fails the finally block clears the background instead
        // of leaving the layout's own.
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(this, DrawableResources.login_background)
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // Bitmap backgrounds are rewrapped so the image sits at the bottom, fills the
                // width and is clipped vertically; drawables of other types are used as they are.
                drawable = BitmapDrawableFactory.createDrawable(resources, bitmap, "bottom|fill_horizontal|clip_vertical")
            }
        } catch (e: Resources.NotFoundException) {
            // A missing resource is only logged; the finally block still runs.
            e.printStackTrace()
        } finally {
            findViewById<View>(IdentityViewIds.contentView).background = drawable
        }
    }

    private fun showThankYouDialog() {
        // The dialog is skipped while finishing and shows only when the launching intent sets
        // BUNDLE_SHOW_THANK_YOU_DIALOG to true.
        if (!isFinishing) {
            intent?.let { intent ->
                val shouldShow = intent.getBooleanExtra("BUNDLE_SHOW_THANK_YOU_DIALOG", false)

                if (shouldShow) {
                    AlertDialog.Builder(this)
                        .setMessage(IdentityStringIds.thank_you_message)
                        .setPositiveButton(IdentityStringIds.thank_you_button, null)
                        .create()
                        .show()
                }
            }
        }
    }

    override fun showFieldState(identifier: String, isHasError: Boolean) {
        // The flag is passed on unchanged and becomes the LINK_ALREADY_SENT extra.
        openMagicLinkScreen(identifier, isHasError)
    }

    fun openMagicLinkScreen(email: String, isHasError: Boolean) {
        val intent = Intent(this, MagicLinkActivity::class.java)
        intent.putExtra("EMAIL_ADDRESS", email)
        intent.putExtra("LINK_ALREADY_SENT", isHasError)
        startActivity(intent)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, intent: Intent?): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra("no.dravanor.loyaltyapp.post_authentication_intent", intent)
            }
        }
    }

    /**
     * Being inner, it could reach the activity directly, but it uses the activity passed to it.
     */
    private inner class CountrySelectedListener(
        private val list: List<String>,
        private val activity: LoginActivity
    ) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position indexes the same list that backs the spinner, so the language string
            // matches the item the member tapped.
            activity.presenter.showHint(list[position])
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
