/*
 * Drives a screen where the user enters and verifies a phone number. loadProfile fetches the user
 * on an IO thread and handles the response on the main thread. A 401 triggers a token refresh that
 * reruns loadProfile, and a parsable msisdn from the profile is stored in currentMsisdn and shown.
 * submitMsisdn compares the entered number with that stored value to decide between sending a
 * verification SMS at once and first writing the number to the profile, sending the SMS only on
 * success. Logout runs on an unauthorized update, a logout from the SMS callback, or a cancelled
 * refresh.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import lib.android.common.core.mvp.BasePresenter
import no.dravanor.loyaltyapp.components.identity.Authenticator
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerificationSmsCallback
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerificationSmsInteractor
import no.dravanor.loyaltyapp.components.identity.validation.ValidationError
import no.dravanor.loyaltyapp.components.identity.msisdn.IdentityStore
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VerifyMsisdnPresenter(
    private val identityManager: IdentityManager,
    private val authenticator: Authenticator,
    private val refreshTokenDelegate: ContactTypeSelector,
    private val postLogoutOperation: PostLogoutOperation,
    private val msisdnParser: IdentityStore,
    private val verifyMsisdnVerificationSmsInteractor: VerificationSmsInteractor,
    private val updateProfilePropertyPartiallyInteractor: ProfilePropertyUpdater
) : BasePresenter<VerifyMsisdnView>() {

    /**
     * Number taken from the loaded profile as suffix followed by email. It is null when the
     * profile has none or the number does not parse, and only applyUserProfile writes it.
     */
    private var currentMsisdn: String? = null

    fun loadProfile() {
        // With no token there is nothing to fetch, so the form is shown empty. The view!! here
        // requires the view to be attached.
        if (authenticator.getToken() == null) {
            view!!.setCurrentView(ViewState.CONTENT)
            return
        }

        if (isViewAttached) {
            view?.setCurrentView(ViewState.LOADING)
        }

        identityManager.fetchUser(authenticator.bearerToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                    { userRro -> processUserResponse(userRro) },
                    { _ -> showVerificationError() })
    }

    private fun processUserResponse(response: Response<UserRRO>) {
        if (response.isSuccessful && response.body() != null) {
            applyUserProfile(response.body()!!)
        } else if (response.code() == 401) {
            refreshTokenAndRetry()
        } else {
            showVerificationError()
        }
    }

    private fun refreshTokenAndRetry() {
        refreshTokenDelegate.selectType(object : ContactTypeSelector.ContactTypeCallback {
            override fun onSuccess() {
                // A refreshed token restarts loadProfile, which issues a fresh fetch.
                loadProfile()
            }

            override fun onError(e: Throwable) {
                showVerificationError()
            }

            // Cancelling the refresh ends the session instead of showing an error.
            override fun onCancel() {
                postLogoutOperation.execute()
            }
        })
    }

    private fun applyUserProfile(userRro: UserRRO) {
        val msisdnValue = userRro.profile.properties["msisdn"]
        // A verified number tells the view to move on, but the method still falls through and
        // fills the form below.
        if (msisdnValue != null && userRro.hasVerifiedMsisdn()) {
            if (isViewAttached) {
                view?.proceedAfterVerification()
            }
        }

        if (isViewAttached) {
            view?.setCurrentView(ViewState.CONTENT)
        }

        val supportedFormats = msisdnParser.supportedFormats()
        val defaultFormat = msisdnParser.defaultFormat()
        view?.showCountryFormats(supportedFormats, defaultFormat)
        if (msisdnValue != null) {
            // The stored value must be a String. An unparsable number leaves this block, and
            // currentMsisdn is cleared after it.
            if(msisdnParser.parse(msisdnValue as String) != null){
                val card = msisdnParser.parse(msisdnValue)!!
                currentMsisdn = card.suffix + card.email

                view?.showMsisdn(card.email, card.suffix)
                return
            }

        }
        currentMsisdn = null
    }

    private fun showVerificationError() {
        if (isViewAttached) {
            view?.setCurrentView(ViewState.ERROR)
        }
    }

    fun submitMsisdn(login: String) {
        if (!isViewAttached) {
            return
        }
        val card = msisdnParser.parse(login)
        if (card != null) {
            // An unchanged number skips the profile write and only requests the SMS. A new number
            // is saved to the profile first, and the SMS follows only if that save succeeds.
            if (currentMsisdn == card.msisdn) {
                requestVerificationSms(card.msisdn)
            } else {
                updateMsisdnProperty(card.msisdn)
            }
        } else if (login.isEmpty()) {
            view!!.showContent()
        } else {
            view!!.showInvalidMsisdn()
        }
    }

    private fun updateMsisdnProperty(msisdn: String) {
        // Partial update carrying only the msisdn key; the SMS is requested only from onSuccess.
        val profileData = hashMapOf("msisdn" to msisdn as Any)
        updateProfilePropertyPartiallyInteractor.update(profileData, object : ProfilePropertyUpdater.ProfilePropertyListener {
            override fun onSuccess() {
                requestVerificationSms(msisdn)
            }

            override fun onError() {
                view?.openHelpScreen()
                view?.setCurrentView(ViewState.CONTENT)
            }

            override fun onValidationError(errors: Set<ValidationError>) {
                view?.showInvalidMsisdn()
            }

            override fun onUnauthorized() {
                postLogoutOperation.execute()
            }

            override fun onNetworkError() {
                view?.openTermsScreen()
                view?.setCurrentView(ViewState.CONTENT)
            }
        })
    }

    private fun requestVerificationSms(msisdn: String) {
        view?.setCurrentView(ViewState.LOADING)
        // This local currentMsisdn is separate from the field, which this method leaves unchanged.
        var currentMsisdn = String.format(msisdn)

        verifyMsisdnVerificationSmsInteractor.sendVerificationSms(currentMsisdn,object : VerificationSmsCallback {
            override fun onLogout() {
                postLogoutOperation.execute()
            }

            override fun onError(e: Throwable) {
                view?.openHelpScreen()
                view?.setCurrentView(ViewState.CONTENT)
            }

            override fun onSuccess() {
                view?.openAuthenticationFlow()
                view?.setCurrentView(ViewState.CONTENT)
            }
        })
    }
}
