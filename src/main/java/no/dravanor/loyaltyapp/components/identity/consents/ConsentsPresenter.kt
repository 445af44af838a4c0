/*
 * Runs a paged consent-acceptance flow driven by EventBus events. onResume registers and requests
 * the profile. The profile-loaded event filters the schema's consents into the pages to show and
 * stores their count. ConsentChange events record each answer and advance the page, and after the
 * last page all answers go to the profile updater, whose completion or error events close the
 * screen. Registration lasts only from onResume to onPause, so events posted while paused are not
 * delivered here.
 */
package no.dravanor.loyaltyapp.components.identity.consents

import com.google.gson.internal.LinkedTreeMap
import app.tracking.events.Analytics
import lib.android.common.core.mvp.BasePresenter
import no.dravanor.loyaltyapp.components.identity.Authenticator
import no.dravanor.loyaltyapp.components.identity.ConsentRecheckPolicy
import no.dravanor.loyaltyapp.components.identity.ConsentsRecheckConfig
import no.dravanor.loyaltyapp.components.identity.LoginMethod
import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileUpdater
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import no.dravanor.loyaltyapp.components.identity.translations.TranslationsManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConsentsPresenter(private val eventBus: EventBus,
                        private val profileFormSchemaInteractor: ProfileLoader,
                        private val sessionProvider: IdentityLoader,
                        private val translationsManager: TranslationsManager,
                        private val updatePersonalDetailsInteractor: ProfileUpdater,
                        private val consentsCheckStatusPersistence: ConsentsRecheckStatus,
                        private val analytics: Analytics,
                        private val authenticator: Authenticator,
                        private val consentsRecheckConfig: ConsentsRecheckConfig)
    : BasePresenter<ConsentsAcceptanceView>() {

    /**
     * Number of consent pages shown in this round. A ConsentChange on a page below this advances;
     * one on this page or later submits. Example with 3 pages: page 1 goes to 2, page 2 goes to 3,
     * page 3 submits.
     */
    private var pendingCount = 0
    /**
     * Maps a consent id to a map holding only "status". A repeated answer for the same id
     * overwrites the earlier one, and the whole map is what notifyCompleted sends.
     */
    private val consentResults = HashMap<String, Any>()

    /**
     * None matches no key, All matches every key, and Some matches only keys in its list.
     */
    private fun isInRecheckList(entry: Map.Entry<String, Any?>) = when (val loginMethod = consentsRecheckConfig.recheckedConsents()) {
        LoginMethod.None -> false
        LoginMethod.All -> true
        is LoginMethod.Some -> loginMethod.keys.contains(entry.key)
    }

    /**
     * Translation keys derive from the consent key. For "email_marketing" the headline is
     * "email_marketing.title", the yes text is "email_marketing.__yes__", and the body title is
     * the bare key.
     */
    private fun buildConsentItem(key: String): Consent {

        val title = translationsManager.getTranslation(key)
        val valueYes = translationsManager.getTranslation("$key.__yes__")
        val valueNo = translationsManager.getTranslation("$key.__no__")
        val readMore = translationsManager.getTranslation("$key.read_more")
        val headline = translationsManager.getTranslation("$key.title")

        return Consent(key, headline, title, readMore, valueYes, valueNo)
    }

    /**
     * Expects the schema value to be a Gson LinkedTreeMap with a Boolean "required". A wrong type
     * or a missing key makes a cast throw, and the entry then counts as required.
     */
    private fun isRequired(valueObj: Any?): Boolean {
        return try {
            val consentPropertyHash = valueObj as LinkedTreeMap<*, *>
            consentPropertyHash["required"] as Boolean
        } catch (e: Exception) {
            true
        }
    }

    /**
     * The loading indicator needs an attached view, but the update is sent either way.
     */
    private fun notifyCompleted() {
        if (isViewAttached()) {
            getView()?.showLoading()
        }
        updatePersonalDetailsInteractor.update(null, consentResults)
    }

    /**
     * The consent must be shown in the profile and must either be required but absent from the
     * user's consents, or be due for recheck. Example: a required consent the user never answered
     * is shown even when no recheck is needed.
     */
    private fun shouldShowConsent(entry: Map.Entry<String, Any?>, consents: UserConsentsRRO, recheckNeeded: Boolean): Boolean {
        return isShownInProfile(entry.value)  && (isPendingRequired(entry, consents) || (recheckNeeded && isRecheckRequired(entry, consents)))
    }

    private fun isPendingRequired(entry: Map.Entry<String, Any?>, consents: UserConsentsRRO): Boolean {
        return !hasConsent(entry.key, consents) && isRequired(entry.value)
    }

    private fun isRecheckRequired(entry: Map.Entry<String, Any?>, consents: UserConsentsRRO): Boolean {
        return isInRecheckList(entry) && passesRecheckPolicy(entry, consents)
    }

    /**
     * Defaults to true when "show_in_profile" is missing or not a Boolean.
     */
    private fun isShownInProfile(valueObj: Any?): Boolean {
        return try {
            val consentPropertyHash = valueObj as LinkedTreeMap<String, Any>
            consentPropertyHash["show_in_profile"] as Boolean
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Counts as not accepted when the user has no entry for the key or its "status" is missing or
     * malformed.
     */
    private fun isConsentAccepted(entry: Map.Entry<String, Any?>, consents: UserConsentsRRO): Boolean {
        return try {
            val consentPropertyHash = consents.consents[entry.key] as LinkedTreeMap<String, Any>
            consentPropertyHash["status"] as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Checks only that the key is present, whatever its status; a stored false still counts as
     * having the consent.
     */
    private fun hasConsent(key: String, consents: UserConsentsRRO): Boolean {
        val consentResults = consents.consents
        for ((key1) in consentResults) {
            if (key1 == key) return true
        }
        return false
    }

    /**
     * Under Denied, consents the user never answered also qualify, because isConsentAccepted
     * returns false for them.
     */
    private fun passesRecheckPolicy(entry: Map.Entry<String, Any?>, consents: UserConsentsRRO)
    = when (consentsRecheckConfig.recheckPolicy())
    {
        ConsentRecheckPolicy.All      -> true
        ConsentRecheckPolicy.Denied  -> !isConsentAccepted(entry, consents)
        ConsentRecheckPolicy.Agreed -> isConsentAccepted(entry, consents)
        ConsentRecheckPolicy.None     -> false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConsentChange) {
        // With no view attached the answer is dropped and not recorded.
        if (!isViewAttached()) return

        val entryHash = HashMap<String, Any>()
        entryHash["status"] = event.accepted

        // The answer is stored before the marketing checks, so an accepted marketing consent stays
        // in the results even when a dialog interrupts and the page does not advance.
        consentResults[event.consentId] = entryHash

        // Accepting email marketing needs a non-empty email from the authenticator; otherwise a
        // dialog appears and the flow stays on this page.
        if (event.consentId == "email_marketing" && event.accepted) {
            val email = authenticator.email
            if (email == null || email.isEmpty()) {
                getView()?.showConsentDialog("email_marketing", event.page)
                return
            }
        }
        // This check also looks at an email, here the current session's, which counts as missing
        // when there is no session.
        if (event.consentId == "sms_marketing" && event.accepted) {
            val dtoSession = authenticator.session
            val email = dtoSession?.email
            if (email == null || email.isEmpty()) {
                getView()?.showConsentDialog("sms_marketing", event.page)
                return
            }
        }

        if (pendingCount > event.page) {
            getView()?.setPage(event.page + 1)
        } else {
            notifyCompleted()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConsentsStartEvent?) {
        if (isViewAttached()) {
            getView()?.setPage(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileLoader.ConsentChangedEvent?) {
        if (isViewAttached()) {
            getView()?.onAccepted()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileLoader.ProfileLoadedEvent) {
        if (!isViewAttached()) return

        val schemaConsents = event.schema.consents
        val consents = event.userProfile.consents
        val recheckNeeded = consentsRecheckConfig.isRecheckEnabled() && consentsCheckStatusPersistence.isRecheckDue()

        val consentItems = ArrayList<Consent>()
        for (entry in schemaConsents.entries) {
            val item = if (shouldShowConsent(entry, consents, recheckNeeded)) buildConsentItem(entry.key) else null
            item?.let { consentItems.add(it) }
        }

        // A non-empty list starts a fresh round, discarding earlier answers. An empty list means
        // there is nothing to ask, so the screen is treated as accepted.
        if (consentItems.isNotEmpty()) {
            consentResults.clear()
            pendingCount = consentItems.size
            getView()?.showConsents(consentItems)
            getView()?.hideLoading()
        } else {
            getView()?.onAccepted()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileLoader.ProfileLoadFailedEvent?) {
        if (isViewAttached()) {
            getView()?.onAccepted()
        }
    }

    /**
     * Reports the failure to analytics even when no view is attached; the error is shown only to
     * an attached view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdater.UpdateErrorsEvent?) {
        analytics.consentsFailure()
        if (isViewAttached()) {
            getView()?.showConnectionError()
            getView()?.onAccepted()
        }
    }

    /**
     * Handled exactly like UpdateErrorsEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdater.PropertyUpdatedEvent?) {
        analytics.consentsFailure()
        if (isViewAttached()) {
            getView()?.showConnectionError()
            getView()?.onAccepted()
        }
    }

    /**
     * The recheck timestamp is stored only if a view is still attached when the update completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdater.UpdateCompletedEvent?) {
        analytics.consentsSuccess()
        if (isViewAttached()) {
            consentsCheckStatusPersistence.markRechecked()
            getView()?.navigateAfterAccept()
            getView()?.onAccepted()
        }
    }

    fun onPause() {
        eventBus.unregister(this)
    }

    /**
     * Without session data the screen closes at once and nothing is registered. Otherwise
     * registration happens before load() so the presenter receives the load's result events.
     */
    fun onResume() {
        analytics.openConsentsScreen()
        if (sessionProvider.getData() == null) {
            getView()?.onAccepted()
        } else {
            eventBus.register(this)
            if (isViewAttached()) {
                getView()?.showLoading()
            }
            profileFormSchemaInteractor.load()

        }
    }

}
