/*
 * Declares the Retrofit endpoints for member offers, each returning an RxJava Single. Every method
 * carries the same product header from the companion constant. The paths are relative, so they
 * resolve against the base URL the Retrofit instance is built with.
 */
package no.dravanor.loyaltyapp.components.offers.api

import io.reactivex.Single
import okhttp3.ResponseBody
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferContainerRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventsRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersMetaDataRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.UseOfferRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.UseOfferResponseRRO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface OffersApi {
    companion object {
        const val PRODUCT_HEADER = "X-Product-Name: android"
    }

    /**
     * Null query arguments are left out of the URL. Each element of a list is sent under its own
     * repeated key, so tags [a, b] becomes tags[]=a&tags[]=b.
     */
    @Headers(PRODUCT_HEADER)
    @GET("members/me/offers")
    fun getOffers(
            @Query("per_page") perPage: Int,
            @Query("page_no") pageNumber: Int = 1,
            @Query("preview") preview: Boolean,
            @Query("order_by") orderBy: String?,
            @Query("collection_ids[]") collectionIds: List<Int>?,
            @Query("tags[]") tags: List<String>?,
            @Query("shops[]") shops: List<String>?,
            @Query("campaign_id") campaignId: String?,
            @Query("search") search: String?,
            @Query("liked") liked: Boolean = false
    ): Single<OffersRRO>

    @Headers(PRODUCT_HEADER)
    @POST("members/me/offers/{id}/use")
    fun useOffer(
            @Path("id") id: Int,
            @Body body: UseOfferRRO
    ): Single<UseOfferResponseRRO>

    @Headers(PRODUCT_HEADER)
    @GET("members/me/offers/meta")
    fun getMetaData(@Query("preview") preview: Boolean): Single<OffersMetaDataRRO>

    @Headers(PRODUCT_HEADER)
    @GET("members/me/offers/{id}")
    fun getOffer(@Path("id") id: Int): Single<OfferContainerRRO>

    @Headers(PRODUCT_HEADER)
    @PUT("members/me/offers/{id}/{isLikedString}")
    fun setLikeState(
            @Path("id") id: Int,
            @Path("isLikedString") isLikedString: String
    ): Single<ResponseBody>

    @Headers(PRODUCT_HEADER)
    @POST("offers/events/offers_clicked")
    fun sendOffersClicked(@Body body: OfferEventsRRO): Single<ResponseBody>
}
