/*
 * Builds paged offer queries for the offers API. When the identity loader returns no data, it asks
 * for a preview page without sort or filters. Otherwise it gathers the active label, search query,
 * selected tags and shops from the filters manager, plus the liked-only flag from preferences.
 * Both paths pass through commonTransformer from the base class.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors

import io.reactivex.Single

import app.identity.retry.RetryingRequest

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferContainerRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersRRO
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager

internal class GetOffersInteractor(
        private val apiManager: OffersApiManager,
        private val filtersManager: FiltersManager,
        private val sessionProvider: IdentityLoader,
        private val prefsRepository: OfferPreferences,
        refreshTokenDelegate: ContactTypeSelector
) : RetryingRequest<OffersRRO>(refreshTokenDelegate) {

    /**
     * With a shop, collection_position is ordered right after usable, so offers follow that shop's
     * collection order. Without a shop, the sort matches the other overload's default.
     */
    fun getOffers(page: Int = 1,
                  shopId: Int?): Single<OffersRRO> {

        return if (shopId != null) {
            getOffers(page, listOf(shopId), "usable DESC, collection_position ASC, usable_until ASC, usable_since ASC")
        } else {
            getOffers(page, null, "usable DESC, usable_until ASC, usable_since ASC")
        }
    }

    fun getOffers(page: Int = 1,
                  shopIds: List<Int>? = null,
                  sort: String = "usable DESC, usable_until ASC, usable_since ASC"): Single<OffersRRO> {


        // The session is checked on every call, so signing in or out takes effect on the next page
        // request without rebuilding this object.
        if (sessionProvider.getData() == null) {
            return getPreviewOffers(page, shopIds)
        }

        val tags = getSelectedTags()
        val shops = getSelectedShops()

        // Empty label or query strings become null, so they are passed as absent rather than as
        // empty filters.
        val label = if (filtersManager.getActiveLabel().isEmpty()) null else filtersManager.getActiveLabel()
        val filterQuery = if (filtersManager.getQuery().isEmpty()) null else filtersManager.getQuery()
        val likesOnly = prefsRepository.isLikedFilterOn()

        return apiManager.getOffers(PAGE_SIZE, page, false, sort, shopIds, tags, shops, filterQuery, label, likesOnly)
                .compose(commonTransformer())
    }

    private fun getPreviewOffers(page: Int = 1, shopIds: List<Int>? = null): Single<OffersRRO> {

        // The preview path passes true and a null sort, and drops tags, shops, query, label and
        // the liked-only flag.
        return apiManager.getOffers(PAGE_SIZE, page, true, null, shopIds)
                .compose(commonTransformer())
    }

    private fun getSelectedShops(): List<String>? {
        // Only the first SHOPS category with a selected entity counts. The result is either null
        // or non-empty; for example, entities A selected and B not gives ["A"].
        return filtersManager.getCategories()
                .firstOrNull { it.type == FilterType.SHOPS && it.entities.any { field -> field.isSelected } }
                ?.entities?.asSequence()
                ?.filter { it.isSelected }
                ?.map { it.name }
                ?.toList()
    }

    private fun getSelectedTags(): List<String>? {
        return filtersManager.getCategories()
                .firstOrNull { it.type == FilterType.TAGS && it.entities.any { field -> field.isSelected } }
                ?.entities?.asSequence()
                ?.filter { it.isSelected }
                ?.map { it.name }
                ?.toList()
    }

    /**
     * Unlike the list calls, this does not compose commonTransformer.
     */
    fun getOffer(id: Int): Single<OfferContainerRRO> {
        return apiManager.getOffer(id)
    }

    companion object {

        /**
         * One page size is shared by the preview and filtered paths.
         */
        const val PAGE_SIZE = 32
    }
}
