/*
 * Builds a two-button alert dialog whose positive button sends the typed email to
 * PasswordResetPresenter, which calls back through the PasswordResetView methods to shake the
 * field, show toasts or close the dialog. Dependencies come from the MagicLinkComponent of the
 * hosting activity and are injected in onCreate, so that activity must implement HasComponent
 * before the dialog is created. The email given to newInstance travels in the arguments bundle. It
 * fills the field in onResume only while the field is empty, so later resumes do not overwrite
 * typed text.
 */
package no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import javax.inject.Inject
import app.loyalty.client.core.ui.navigation.AuthPresenter
import core.shared.android.base.ui.common.BaseDialogFragment
import common.core.android.base.ui.util.Toasts
import no.dravanor.loyaltyapp.components.identity.IdentityConfig
import no.dravanor.loyaltyapp.components.identity.LoginView
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.di.HasComponent
import no.dravanor.loyaltyapp.components.identity.di.component.MagicLinkComponent

/**
 * Dialog that asks for an email and requests a password reset through the injected PasswordResetPresenter.
 * It acts as that presenter's view only between onResume and onPause.
 */
class PasswordResetDialogFragment : BaseDialogFragment(), View.OnClickListener, PasswordResetView {
    companion object {
        private val TAG = PasswordResetDialogFragment::class.java.simpleName
        private val EMAIL_ARG_KEY = "ARGS_EMAIL"

        /**
         * Keeping the email in the arguments bundle lets it survive fragment recreation; onResume
         * reads it back under the same key.
         */
        fun newInstance(email: String): PasswordResetDialogFragment =
            PasswordResetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL_ARG_KEY, email)
                }
            }
    }

    @Inject
    lateinit var passwordResetPresenter: PasswordResetPresenter
    @Inject
    lateinit var config: IdentityConfig
    @Inject
    lateinit var errorMessageFactory: AuthPresenter

    /**
     * Assigned in onResume, which also wires the positive button, so onClick and shakeEmailField
     * see it only after the first resume.
     */
    lateinit var emailField: EditText
    private var component: MagicLinkComponent? = null

    /**
     * The component is looked up once and cached; the !! throws if the activity does not implement
     * HasComponent<MagicLinkComponent>.
     */
    private fun injectDependencies() {
        if(component == null) {
            component = (activity as? HasComponent<MagicLinkComponent>)?.component
        }
        component!!.inject(this)
    }

    /**
     * A null view is ignored, and the shake animation is loaded with the current activity as
     * context.
     */
    private fun shake(view: View?) {
        view?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
    }

    override fun shakeEmailField() {
        shake(emailField)
    }

    /**
     * The AuthPresenter turns the throwable into the text shown in the toast.
     */
    override fun showError(throwable: Throwable) {
        Toasts.show(activity, errorMessageFactory.getErrorMessage(throwable), Toast.LENGTH_SHORT)
    }

    override fun onResetSucceeded() {
        Toasts.show(activity, R.string.lap_reset_password_confirmation, Toast.LENGTH_SHORT)
        dialog.dismiss()

        // The confirmation toast is shown and the dialog is closed first; the login screen opens
        // afterwards only when the config flag is set and an activity is still attached.
        if (config.shouldPasswordChangeRedirectToEmail) {
            activity?.let { LoginView.openLogin(it) }
        }
    }

    override fun showEmailSent() {
        Toasts.show(activity, R.string.lap_reset_password_info, Toast.LENGTH_SHORT)
    }

    /**
     * Adds the dialog under TAG through the activity's platform fragment manager.
     */
    fun show(activity: Activity) =
        show(activity.fragmentManager, TAG)

    override fun onClick(v: View) {
        passwordResetPresenter.resetPassword(emailField.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.lap_fragment_dialog_password_reset, null, false)

        // Both buttons get null listeners here and the positive one is wired in onResume instead,
        // because a builder-set listener would dismiss the dialog on every click, even when the
        // email is rejected.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.lap_reset_password)
            .setView(dialogView)
            .setNegativeButton(R.string.lap_cancel, null)
            .setPositiveButton(R.string.lap_reset, null)
            .create()
            .also { prepareDialog(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Pairs with attachView in onResume, so attach and detach alternate across pause and
        // resume.
        passwordResetPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        // getButton returns the button only once the dialog has been shown, which has happened by
        // onResume.
        val dialog = dialog as AlertDialog
        with(dialog.getButton(AlertDialog.BUTTON_POSITIVE)) {
            setOnClickListener(this@PasswordResetDialogFragment)
        }
        passwordResetPresenter.attachView(this@PasswordResetDialogFragment)

        emailField = dialog.findViewById<EditText>(R.id.password_reset_email).apply {
            if(text.isNullOrEmpty()) {
                setText(arguments.getString(EMAIL_ARG_KEY))
            }
        }
    }
}
