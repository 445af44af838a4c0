/*
 * Wraps OffersApi with default arguments, so callers pass only what differs when they list offers,
 * use or fetch one offer, report clicks or change like state. Translations for the configured
 * locale's language are fetched through TranslatorApi. Each method returns the underlying Single
 * unchanged, leaving threading and error handling to the subscriber.
 */
package no.dravanor.loyaltyapp.components.offers.api

import io.reactivex.Single
import no.dravanor.loyaltyapp.components.offers.AppConfig
import okhttp3.ResponseBody
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferContainerRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventsRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersMetaDataRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.UseOfferRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.UseOfferResponseRRO

internal class OffersApiManager(
        val config: AppConfig,
        val api: OffersApi,
        val translatorApi: TranslatorApi
) {

    companion object {
        /**
         * Passed verbatim as order_by: usable offers first, then the soonest usable_until, then
         * usable_since.
         */
        const val ORDER_BY = "usable DESC, usable_until ASC, usable_since ASC"
        /**
         * Same order with collection_position added as the second key, right after usable.
         */
        const val ORDER_BY_SINGLE_COLLECTION = "usable DESC, collection_position ASC, usable_until ASC, usable_since ASC"
    }

    fun getOffers(
            perPage: Int = 100,
            pageNumber: Int = 1,
            preview: Boolean = false,
            orderBy: String? = ORDER_BY,
            collectionIds: List<Int>? = null,
            tags: List<String>? = null,
            shops: List<String>? = null,
            search: String? = null,
            campaignId: String? = null,
            liked: Boolean = false
    ): Single<OffersRRO> {
        // Named arguments keep the values matched even though campaignId and search are declared
        // in a different order here than in OffersApi. With all defaults, this fetches page 1 of
        // 100 non-preview offers in ORDER_BY order with no filters.
        return api.getOffers(
                perPage = perPage,
                pageNumber = pageNumber,
                preview = preview,
                orderBy = orderBy,
                collectionIds = collectionIds,
                tags = tags,
                shops = shops,
                campaignId = campaignId,
                search = search,
                liked = liked)
    }

    fun useOffer(
            id: Int,
            useOffer: UseOfferRRO = UseOfferRRO()): Single<UseOfferResponseRRO> {
        return api.useOffer(id, useOffer)
    }

    fun getMetaData(preview: Boolean): Single<OffersMetaDataRRO>{
        return api.getMetaData(preview)
    }

    fun getOffer(id: Int): Single<OfferContainerRRO> {
        return api.getOffer(id)
    }

    fun getTranslations() = this.translatorApi.getTranslations(config.locale().language)

    fun sendClickedOffers(body: OfferEventsRRO): Single<ResponseBody> {
        return api.sendOffersClicked(body)
    }

    fun setLikeStatus(id: Int, likeStatus: String): Single<ResponseBody> {
        return api.setLikeState(id, likeStatus)
    }
}
