package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens a successful sign-in or token refresh returns.
 */
public class AuthenticationRRO {
    /**
     * Gson fills fields by these JSON names; a missing key leaves the field null.
     */
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;
}
