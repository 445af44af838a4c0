/*
 * Keeps the editable list of license plates shown by a LicensePlateView and sends the changed set
 * to the profile update interactor. Loading turns the stored plates into RegisteredLicensePlate
 * items, adds a blank NotRegisteredLicensePlate when there are none, and ends the list with
 * EmptyLicensePlate.EMPTY. Edits arrive through addPlate, updatePlate, onItemClicked and
 * removePlate. submitChanges validates the list and posts its non-empty values. The outcome
 * returns as sticky EventBus events, each of which shows a message and triggers a fresh load, so
 * attachView must be called before results can be delivered.
 */
package no.dravanor.loyaltyapp.components.identity.parking

import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation
import no.dravanor.loyaltyapp.components.identity.parking.interactor.UserLicensePlatesInteractor
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateInteractor
import no.dravanor.loyaltyapp.components.identity.profile.model.ProfileField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class LicensePlatePresenter(
    private val userLicensePlatesInteractor: UserLicensePlatesInteractor,
    private val postLogoutOperation: PostLogoutOperation,
    private val updateInteractor: UpdateInteractor,
    private val eventBus: EventBus
) {
    var view: LicensePlateView? = null
        private set
    /**
     * Each change assigns a new list, and the same instance is handed to the view in setState.
     */
    var items: List<LicensePlate> = listOf()
    /**
     * Set when a registered plate is removed, so submitChanges still sends an update when nothing
     * new was typed; cleared when the update is sent.
     */
    private var hasRemovedPlate: Boolean = false

    fun attachView(view: LicensePlateView) {
        this.view = view
        // Registering twice without detachView makes EventBus throw. Because the subscribers are
        // sticky, an update result posted while detached is delivered here, once.
        eventBus.register(this)
    }

    /**
     * Counts values across all items except the trailing empty marker; for [A, B, A, EMPTY] it
     * finds A twice, so it returns true.
     */
    private val hasDuplicatedPlates: Boolean
        get() {
            return items
                    .filter { it !is EmptyLicensePlate }
                    .groupingBy { it.value }
                    .eachCount()
                    .any { it.value > 1 }
        }

    private val hasBlankPlate: Boolean
        get() {
            return items
                    .filterIsInstance<NotRegisteredLicensePlate>()
                    .any { it.value.isEmpty() }
        }

    fun detachView() {
        this.view = null
        eventBus.unregister(this)
    }

    private fun loadLicensePlates() {
        view?.setState(LicensePlateView.State.LOADING)
        userLicensePlatesInteractor.load(object : UserLicensePlatesInteractor.LoadCallback {
            override fun onSessionExpired() {
                view?.showMessage(LicensePlateView.Message.SessionExpired)
                postLogoutOperation.execute()
            }

            override fun onLoaded(licensePlates: List<String>) {
                // For example, [] becomes [blank, EMPTY] and ["AB12345"] becomes [AB12345, EMPTY].
                items = licensePlates.map<String, LicensePlate>(::RegisteredLicensePlate).toMutableList()
                        .apply { if (isEmpty()) add(NotRegisteredLicensePlate()) }
                        .apply { add(EmptyLicensePlate.EMPTY) }
                view?.setState(LicensePlateView.State.LOADED, items)
            }

            override fun onError() {
                view?.setState(LicensePlateView.State.ERROR)
            }
        })
    }

    fun addPlate() {
        // A blank entry blocks adding before duplicates are checked, so the blank message wins
        // when both apply.
        when {
            hasBlankPlate -> {
                view?.showMessage(LicensePlateView.Message.BlankLPNError)
            }
            hasDuplicatedPlates -> {
                view?.showMessage(LicensePlateView.Message.DuplicatedLPNError)
            }
            else -> {
                // Entered plates are kept as registered entries; a new blank entry goes before the trailing empty item
                val newItems = items
                        .map { if (it is NotRegisteredLicensePlate) RegisteredLicensePlate(it.value) else it }
                        .toMutableList()
                        .apply { add(items.size - 1, NotRegisteredLicensePlate()) }
                // For [A unregistered, EMPTY] the index is 1, which gives [A registered, blank,
                // EMPTY].
                items = newItems
                view?.setState(LicensePlateView.State.LOADED, newItems)
            }
        }
    }

    /**
     * The cast throws unless the indexed item is a NotRegisteredLicensePlate, so only those rows
     * may be edited; the view is not refreshed here.
     */
    fun updatePlate(index: Int, value: String) {
        items = items.mapIndexed { i: Int, item: LicensePlate ->
            if (i == index) (item as NotRegisteredLicensePlate).withValue(value) else item
        }
    }

    fun onItemClicked(index: Int) {
        // Empty items are removed on click, and the others are passed to the view for editing with
        // their current value.
        if (items[index].value.isEmpty()) {
            removePlate(index)
        } else {
            view?.editItem(index, items[index].value)
        }
    }

    fun removePlate(index: Int) {
        val newItems = items.toMutableList()
                .also {
                    val removedItem = it.removeAt(index)
                    if (removedItem is RegisteredLicensePlate) {
                        hasRemovedPlate = true
                    }

                    // A list left with one item gets a blank entry at the front; removing A from
                    // [A, EMPTY] gives [blank, EMPTY].
                    if (it.size == 1) {
                        it.add(0, NotRegisteredLicensePlate())
                    }
                }
        items = newItems
        view?.setState(LicensePlateView.State.LOADED, newItems)
    }

    fun reload() {
        loadLicensePlates()
    }

    fun showPlates() {
        // Cached items are reused only when a view is attached; otherwise, or before anything has
        // loaded, the list is reloaded.
        if (items.isNotEmpty() && view != null) {
            view?.setState(LicensePlateView.State.LOADED, items)
        } else {
            loadLicensePlates()
        }
    }

    fun submitChanges() {
        val hasPlateInserted = items.filterIsInstance<NotRegisteredLicensePlate>()
                .any { it.value.isNotEmpty() }
        // If nothing was typed and nothing was removed, there is no change to send.
        if (!hasPlateInserted && !hasRemovedPlate) return

        when {
            // A blank entry is allowed when the list is just two items, such as [blank, EMPTY]
            // after removing the last plate, so an empty set can be submitted; the filter below
            // drops the blank.
            hasBlankPlate && items.size > 2 -> {
                view?.showMessage(LicensePlateView.Message.BlankLPNError)
            }
            hasDuplicatedPlates -> {
                view?.showMessage(LicensePlateView.Message.DuplicatedLPNError)
            }
            else -> {
                view?.setState(LicensePlateView.State.LOADING)
                hasRemovedPlate = false
                // Only non-empty values are sent, each as a ProfileField that carries the plate as
                // both of its first two arguments.
                val updatedPlates = items
                        .filter { it.value.isNotEmpty() }
                        .map { ProfileField(it.value, it.value, "string") }
                updateInteractor.update("license_plate", updatedPlates)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UpdateInteractor.Failed?) {
        // The sticky event is removed first so it is not delivered again on the next register.
        eventBus.removeStickyEvent(event)
        // Failed and Error are handled alike. The message depends on whether any plate was left
        // to register.
        val type = if (items.filter { it.value.isNotEmpty() }.isEmpty()) {
            LicensePlateView.Message.UnregisterError
        } else {
            LicensePlateView.Message.RegisterError
        }
        view?.showMessage(type)
        loadLicensePlates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UpdateInteractor.Error) {
        eventBus.removeStickyEvent(event)
        val type = if (items.filter { it.value.isNotEmpty() }.isEmpty()) {
            LicensePlateView.Message.UnregisterError
        } else {
            LicensePlateView.Message.RegisterError
        }
        view?.showMessage(type)
        loadLicensePlates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UpdateInteractor.Succeeded?) {
        eventBus.removeStickyEvent(event)
        // An empty or null field list in the result selects the unregister message.
        val type = if (event?.fields.isNullOrEmpty()) {
            LicensePlateView.Message.UnregisterSuccess
        } else {
            LicensePlateView.Message.RegisterSuccess
        }
        view?.showMessage(type)
        loadLicensePlates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UpdateInteractor.SessionExpired?) {
        // The session-expiry path matches onSessionExpired in loadLicensePlates: it shows the
        // message, then runs the post-logout operation, with no reload.
        eventBus.removeStickyEvent(event)
        view?.showMessage(LicensePlateView.Message.SessionExpired)
        postLogoutOperation.execute()
    }
}
