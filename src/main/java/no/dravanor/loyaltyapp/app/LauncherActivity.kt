/*
 * Decides which screen a launch leads to and chains the child screens through
 * startActivityForResult. On first creation a flag makes the first onResume walk the checks in
 * order: VcsActivity, consents, welcome, then home. Each child's result comes back through
 * onActivityResult, which picks up the sequence after that step, so the request codes and the
 * order of the checks have to stay in step. A push launch carrying a uri extra while a session is
 * loaded skips the sequence and hands off to PushHandlingActivity instead.
 */
package no.dravanor.loyaltyapp.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import no.dravanor.loyaltyapp.app.di.ActivityModule
import no.dravanor.loyaltyapp.app.di.web.WebActivityComponent
import no.dravanor.loyaltyapp.components.identity.ConsentState
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity
import no.dravanor.loyaltyapp.components.pusher.PushHandlingActivity
import no.dravanor.loyaltyapp.components.vcs.VcsActivity
import no.dravanor.loyaltyapp.components.vcs.VcsRequirement
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity
import org.jetbrains.anko.intentFor

class LauncherActivity : AppCompatActivity() {

    /**
     * onActivityResult uses these codes to tell which child screen returned, and each code has its
     * own handler there.
     */
    companion object {
        private const val LOGIN_REQUEST_CODE = 1
        private const val WELCOME_REQUEST_CODE = 2
        private const val VCS_REQUEST_CODE = 4
        private const val CONSENTS_REQUEST_CODE = 5
    }

    /**
     * Set only when there is no saved state, so routing happens once per fresh launch and is not
     * repeated after recreation, when results arrive through onActivityResult instead.
     */
    private var pendingRoute = false
    /**
     * Built in injectDependencies and used only to inject this activity.
     */
    private var component: WebActivityComponent? = null

    @Inject
    lateinit var postAuthenticationOperation: PostAuthenticationOperation

    @Inject
    lateinit var sessionProvider: IdentityLoader

    @Inject
    lateinit var analytics: AppAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        if (savedInstanceState == null) {
            pendingRoute = true
        }

        // opened from a push notification while a session exists
        if (intent?.extras != null && intent?.extras!!.containsKey("uri") && sessionProvider.data != null) {
            // The uri extra is passed on to PushHandlingActivity, and because finish() is called
            // inside onCreate the activity ends before onResume, so the pending routing never
            // runs.
            startActivity(intentFor<PushHandlingActivity>("uri" to intent.extras!!.getString("uri")).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
        }
    }


    private fun injectDependencies() {
        component = WebActivityComponent.builder()
            .appComponent((application as App).component)
            .activityModule(ActivityModule(this))
            .build()

        component!!.injectLauncherActivity(this)
    }

    public override fun onDestroy() {
        analytics.flush()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code not listed is ignored, and the consents screen's result code is never
        // inspected.
        when (requestCode) {
            LOGIN_REQUEST_CODE -> {
                onLoginResult(resultCode)
            }
            WELCOME_REQUEST_CODE -> {
                onWelcomeResult(resultCode)
            }
            VCS_REQUEST_CODE -> {
                onVcsResult(resultCode)
            }
            CONSENTS_REQUEST_CODE -> {
                onConsentFallback()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.onAppOpened()

        // The flag is cleared after routing so that later resumes, such as returning from a child
        // screen, do not start the sequence again.
        if (pendingRoute) {
            routeToNextScreen()
            pendingRoute = false
        }
    }

    private fun routeToNextScreen() {
        // The first matching check wins. For example, if VcsRequirement is not required but
        // ConsentState needs acceptance, the consents screen opens and its return continues at the
        // welcome check in onConsentFallback.
        when {
            VcsRequirement.isRequired() -> openVcs()
            ConsentState.needsAcceptance() -> openConsents()
            WelcomeActivity.gate.shouldShow(this) -> openWelcome()
            else -> {
                // postAuthenticationOperation runs only when a session is loaded, but home opens
                // either way.
                if (sessionProvider.data != null) {
                    postAuthenticationOperation.execute(sessionProvider.data)
                }
                openHome()
            }
        }
    }

    private fun onLoginResult(resultCode: Int) {
        // Only a cancel or result codes 2 and 3 lead on to home, while RESULT_OK and any other
        // code take no action here.
        when (resultCode) {
            // cancelled, or one of the login screen's own result codes
            Activity.RESULT_CANCELED, 2, 3 -> {
                openHome()
            }
        }
    }

    private fun onWelcomeResult(resultCode: Int) {
        // RESULT_OK moves on to login, a cancel closes the launcher, and any other code is
        // ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                openLogin()
            }
            Activity.RESULT_CANCELED -> {
                finish()
            }
            else -> {
            }
        }
    }

    private fun onVcsResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // This repeats the routeToNextScreen order from the consents step onward, because
                // the VCS step has just passed.
                when {
                    ConsentState.needsAcceptance() -> openConsents()
                    WelcomeActivity.gate.shouldShow(this) -> openWelcome()
                    else -> {
                        if (sessionProvider.data != null) {
                            postAuthenticationOperation.execute(sessionProvider.data)
                        }
                        openHome()
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                finish()
            }
            else -> {
            }
        }
    }

    private fun onConsentFallback() {
        // Reached for every result from the consents screen, this resumes routing at the welcome
        // check.
        when {
            WelcomeActivity.gate.shouldShow(this) -> openWelcome()
            else -> {
                if (sessionProvider.data != null) {
                    postAuthenticationOperation.execute(sessionProvider.data)
                }
                openHome()
            }
        }
    }

    private fun openLogin() {
        startActivityForResult(LoginActivity.createIntent(this, null), LOGIN_REQUEST_CODE)
    }

    private fun openWelcome() {
        startActivityForResult(Intent(this, WelcomeActivity::class.java), WELCOME_REQUEST_CODE)
    }

    private fun openHome() {
        // Finishing after the start takes the launcher out of the back stack, so pressing back
        // from home does not return to it.
        startActivity(Intent(this, HomeWebActivity::class.java))
        finish()
    }

    private fun openVcs() {
        startActivityForResult(Intent(this, VcsActivity::class.java), VCS_REQUEST_CODE)
    }

    private fun openConsents() {
        startActivityForResult(Intent(this, ConsentsAcceptanceActivity::class.java), CONSENTS_REQUEST_CODE)
    }
}
