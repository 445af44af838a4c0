package no.dravanor.loyaltyapp.components.identity.api;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;

/**
 * The club's profile data: the profile fields and their translations, as JSON.
 */
public interface TokenService {

    /**
     * The raw ResponseBody can be read once and must be closed by the caller.
     */
    @GET("profile")
    Observable<Response<ResponseBody>> getApiKey();
}
