/*
 * Retrofit contract with one GET on the base URL root, returning the mall hours response as an
 * RxJava Observable.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import no.dravanor.loyaltyapp.components.opening_hours.api.response.MallHoursResponse;
import retrofit2.http.GET;

public interface OpeningHoursService {

    @GET("/")
    rx.Observable<MallHoursResponse> getShoppingMall();
}
