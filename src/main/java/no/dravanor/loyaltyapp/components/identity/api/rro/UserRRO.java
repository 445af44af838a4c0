/*
 * Gson fills these fields from the member response, and the getters only read them; a missing key
 * leaves id at 0, verifiedMsisdn false, and profile and consents null.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in member as the API returns it.
 */
public class UserRRO {
    @SerializedName("id")
    private int id;

    @SerializedName("profile")
    private ProfileRRO profile;

    @SerializedName("verified_msisdn")
    private boolean verifiedMsisdn;

    @SerializedName("consents")
    private UserConsentsRRO consents;

    public int getId() {
        return id;
    }

    public ProfileRRO getProfile() {
        return profile;
    }

    public boolean hasVerifiedMsisdn() {
        return verifiedMsisdn;
    }

    public UserConsentsRRO getConsents() {
        return consents;
    }
}
