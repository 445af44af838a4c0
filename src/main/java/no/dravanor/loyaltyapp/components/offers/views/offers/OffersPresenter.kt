/*
 * Drives the offers screen through an attached OffersView. attachView pushes the stored grid size,
 * liked-only flag and filter state, then listens for filter resets. Every page load goes through
 * load, which fetches off the main thread and delivers the result on it. The shared state is the
 * page counter, the FiltersManager selections and OfferPreferences. Changing the collection,
 * clearing filters, a filter reset or setting liked-only restarts at page 1. Subscriptions share
 * one CompositeDisposable that detachView clears, and results that arrive with no view attached
 * are dropped through the nullable view.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers

import app.identity.retry.RetryingRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation
import no.dravanor.loyaltyapp.components.offers.AppConfig
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersInteractor
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkData
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkKey
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager

/**
 * The offers list: pages of offers under the selected collection and filters, the liked-only
 * toggle, the grid size, likes and deep links. Likes and the liked-only list need a signed-in
 * member; a guest is told so and sent to the login.
 */
class OffersPresenter(
    private val sendOffersClickedInteractor: SendOffersClickedInteractor,
    private val offerPreferences: OfferPreferences,
    private val postLogoutOperation: PostLogoutOperation,
    private val offersRepository: OffersPresenter2,
    private val likeOfferInteractor: LikeOfferInteractor,
    private val filtersManager: FiltersManager,
    private val sessionProvider: IdentityLoader,
    private val identityNavigator: IdentityNavigator,
    private val analytics: OfferAnalyticsReporter,
    private val config: AppConfig
) {
    private var view: OffersView? = null
    private val disposables = CompositeDisposable()
    /**
     * The last page loaded into the list. loadNextPage asks for page + 1 and advances only on
     * success, so a failed page is requested again next time; with page 3 shown, a success sets it
     * to 4.
     */
    private var page = 1

    fun attachView(view: OffersView) {
        this.view = view
        view.setGridSize(offerPreferences.gridSize)
        view.setLikedFilterSelected(offerPreferences.isLikedFilterOn)
        view.setFilterSelected(filtersManager.hasActiveFilters())
        // Each filter reset refreshes the filter indicator and reloads from page 1. The
        // subscription lasts until detachView, and attaching again subscribes anew.
        disposables += filtersManager.resetSubject.subscribe {
            this.view?.setFilterSelected(filtersManager.hasActiveFilters())
            loadFirstPage()
        }
        analytics.trackScreenView()
    }

    fun detachView() {
        // Uses clear rather than dispose, so the same CompositeDisposable still accepts
        // subscriptions after a later attachView; loads still in flight are cancelled.
        disposables.clear()
        view = null
        analytics.flushEvents()
    }

    /** Loads the collections, when the app shows them, and the first page of offers. */
    fun loadOffers() {
        // Collections load alongside the first page. If they fail, the error goes straight to
        // onError without switching the screen to ERROR.
        if (config.hasCollections) {
            disposables += offersRepository.loadCollections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { view?.onCollectionsLoaded(it) }, onError = ::onError)
        }
        loadFirstPage()
    }

    /** Shows every offer, with no collection selected. */
    fun reloadFirstPage() = setCollectionFilter(null)

    private fun loadFirstPage() {
        page = 1
        view?.showViewState(OffersState.LOADING)
        load(1) { offers, hasMore ->
            view?.setOffers(offers, hasMore)
            // An empty result reads as NO_FILTER_RESULTS while any filter or liked-only is on, and
            // as EMPTY otherwise.
            view?.showViewState(when {
                offers.isNotEmpty() -> OffersState.CONTENT
                filtersManager.hasActiveFilters() || offerPreferences.isLikedFilterOn -> OffersState.NO_FILTER_RESULTS
                else -> OffersState.EMPTY
            })
        }
    }

    fun loadNextPage() {
        load(page + 1) { offers, hasMore ->
            page++
            view?.appendOffers(offers, hasMore)
        }
    }

    fun onPullToRefresh() = loadFirstPage()

    private fun load(page: Int, onLoaded: (List<OfferRRO>, Boolean) -> Unit) {
        // A page of at least PAGE_SIZE offers counts as a sign that more may follow, so a last
        // page of exactly PAGE_SIZE still allows one more request.
        disposables += offersRepository.loadOffers(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { onLoaded(it, it.size >= GetOffersInteractor.PAGE_SIZE) }, onError = {
                view?.showViewState(OffersState.ERROR)
                onError(it)
            })
    }

    /** A session that could not be refreshed ends; any other failure is told to the member. */
    private fun onError(error: Throwable) {
        if (error is RetryingRequest.TokenExpiredException) {
            postLogoutOperation.execute()
        } else {
            view?.showErrorMessage()
        }
    }

    fun openFilters() {
        view?.showFiltersDialog()
    }

    fun clearFilters() {
        filtersManager.clearSelections()
        view?.setFilterSelected(false)
        loadFirstPage()
    }

    /** Takes the number of columns of the grid. */
    fun onSortSelected(columns: Int) {
        // Stored in preferences, so attachView restores the same column count on the next attach.
        offerPreferences.gridSize = columns
        view?.setGridSize(columns)
    }

    fun setFavoritesOnly(likedOnly: Boolean) {
        // For a guest the preference is left untouched, and isSignedIn has already shown the
        // notice.
        if (!isSignedIn()) return
        offerPreferences.isLikedFilterOn = likedOnly
        if (likedOnly) analytics.endSession() else analytics.clearSession()
        view?.setLikedFilterSelected(likedOnly)
        loadFirstPage()
    }

    fun onOfferClicked(offerId: Int) {
        analytics.trackOfferImpression(offerId.toString())
        // Reports the click along with the current collection, tag and shop selections and the
        // query. There is no observeOn because nothing returns to the view, and errors are
        // swallowed; the offer opens at once whatever the report's outcome.
        disposables += sendOffersClickedInteractor.addClickedOfferAndSend(offerId, filtersManager.selectedIndex,
            filtersManager.getSelectedValues(FilterType.TAGS), filtersManager.getSelectedValues(FilterType.SHOPS),
            filtersManager.query)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { })
        view?.openOfferDetails(offerId, true)
    }

    fun toggleLike(offerId: Int, like: Boolean) {
        if (!isSignedIn()) return
        // The repository and the list change only after the server call completes. On failure
        // neither is updated, and onError handles the error.
        disposables += likeOfferInteractor.toggleLikeState(offerId, like)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = {
                offersRepository.setLiked2(offerId, like)
                if (like) analytics.trackOfferScan(offerId) else analytics.trackOfferDetails(offerId)
                view?.updateLikeState(offerId, like)
            }, onError = ::onError)
    }

    /** Shows the offers of one collection, or of all when the id is null. */
    fun setCollectionFilter(collectionId: Int?) {
        // A null id clears the collection, which is how reloadFirstPage shows every offer.
        filtersManager.selectedIndex = collectionId
        view?.setSelectedCollection(collectionId)
        collectionId?.let { analytics.trackOfferView(it) }
        loadFirstPage()
    }

    /**
     * An offer link opens the offer; other links select their collection, shop or tag, or search
     * for their campaign.
     */
    fun openDeepLink(data: DeepLinkData, withAnimation: Boolean) {
        // An offer id returns at once and leaves the filters and collection untouched. The id goes
        // through toInt, so a non-numeric id throws NumberFormatException.
        data.get(DeepLinkKey.OfferId)?.let { return openOffer(it.toInt(), withAnimation) }
        data.get(DeepLinkKey.Shop)?.let { filtersManager.selectValue(FilterType.SHOPS, it) }
        data.get(DeepLinkKey.Tag)?.let { filtersManager.selectValue(FilterType.TAGS, it) }
        data.get(DeepLinkKey.CampaignId)?.let { filtersManager.query = it }
        view?.setFilterSelected(filtersManager.hasActiveFilters())
        // A missing or non-numeric collection id keeps the current collection. Either way the list
        // reloads once from page 1 with the new selections.
        setCollectionFilter(data.get(DeepLinkKey.CollectionId)?.toIntOrNull() ?: filtersManager.selectedIndex)
    }

    fun openOffer(offerId: Int, withAnimation: Boolean) {
        view?.openOfferDetails(offerId, withAnimation)
    }

    private fun isSignedIn(): Boolean {
        // No session data means a guest: the notice is shown, identityNavigator is closed and the
        // caller gets false.
        if (sessionProvider.data != null) return true
        view?.showNoticeMessage()
        identityNavigator.close()
        return false
    }
}
