package no.dravanor.loyaltyapp.components.identity.api;

import no.dravanor.loyaltyapp.components.identity.api.rro.AuthenticationRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The identity API of the loyalty club: sign-in, the signed-in member and the member schema.
 */
public interface IdentityManager {

    /** Signs a member in with their email or msisdn and password. */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=password")
    Observable<Response<AuthenticationRRO>> authenticate(@Field("username") String username, @Field("password") String password);

    /** Whether a member with this email or msisdn exists (200) or not (404). */
    @GET("members/lookup")
    Observable<Response<Void>> lookup(@Query("username") String username);

    /** The member that the access token from a sign-in belongs to. */
    @GET("members/me")
    Observable<Response<UserRRO>> buildAuthorization(@Query("access_token") String accessToken);

    /** The member of a session, with its bearer authorization header value. */
    @GET("members/me")
    Observable<Response<UserRRO>> fetchUser(@Header("Authorization") String bearer);

    /** Emails the member a link to set a new password. */
    @FormUrlEncoded
    @POST("password-reset")
    Observable<Response<Void>> resetPassword(@Field("email") String email);

    /** Emails the member a link that signs them in. */
    @FormUrlEncoded
    @POST("magic-link")
    Observable<Response<Void>> sendMagicLink(@Field("username") String username);

    /** Saves some of the signed-in member's profile properties. */
    @PATCH("members/me/profile")
    Observable<Response<Void>> updateProfile(@Header("Authorization") String bearer, @Body Map<String, Object> properties);

    /** Saves the signed-in member's answers to consents. */
    @PATCH("members/me/consents")
    Observable<Response<Void>> updateConsents(@Header("Authorization") String bearer, @Body Map<String, Object> consents);

    /** Sends the signed-in member an SMS that verifies the number. */
    @FormUrlEncoded
    @POST("members/me/msisdn-verification")
    Observable<Response<Void>> sendVerificationSms(@Header("Authorization") String bearer, @Field("msisdn") String msisdn);

    /** Verifies the signed-in member's number with the token of the SMS the member got. */
    @FormUrlEncoded
    @PUT("members/me/msisdn-verification")
    Observable<Response<Void>> verifyMsisdn(@Header("Authorization") String bearer, @Field("msisdn") String msisdn, @Field("token") String token);

    /** The club's member schema. */
    /** Ends the membership of the token's member. */
    @DELETE("members/me")
    Observable<Response<Void>> endMembership(@Header("Authorization") String bearer);

    /**
     * Sends no authorization header. As with every call here, a non-2xx status arrives as a
     * Response rather than as an error, so callers check isSuccessful.
     */
    @GET("member-schema")
    Observable<Response<MemberSchemaRRO>> getClientId();
}
