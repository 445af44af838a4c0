/*
 * Retrofit declaration of the token refresh: a form-encoded POST to oauth/token, with grant_type
 * fixed in the query, the refresh token as a form field and the User-Agent sent as a header.
 */
package no.dravanor.loyaltyapp.app.oauth;

import no.dravanor.loyaltyapp.components.identity.api.rro.AuthenticationRRO;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Exchanges the session's refresh token for new tokens.
 */
public interface RefreshTokenApi {

    @FormUrlEncoded
    @POST("oauth/token?grant_type=refresh_token")
    Observable<Response<AuthenticationRRO>> refresh(@Header("User-Agent") String userAgent,
                                                    @Field("refresh_token") String refreshToken);
}
