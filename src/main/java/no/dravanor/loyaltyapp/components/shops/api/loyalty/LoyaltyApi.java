/*
 * Declares the Retrofit calls for the shop list and for adding or removing a favourite; paths are
 * relative to the client's base url.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The loyalty API's shops, with the signed-in member's favourites.
 */
public interface LoyaltyApi {

    @GET("shops")
    Single<List<Shop>> getShops();

    /**
     * The shop id replaces {id} in the path.
     */
    @PUT("shops/{id}/favourite")
    Completable addFavourite(@Path("id") String shopId);

    @DELETE("shops/{id}/favourite")
    Completable removeFavourite(@Path("id") String shopId);
}
