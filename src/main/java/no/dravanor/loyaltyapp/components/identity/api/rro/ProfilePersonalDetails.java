package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The member's name, birthday (yyyy-MM-dd) and gender as the API names it.
 */
public class ProfilePersonalDetails {
    /**
     * Kept as the API's string and never parsed here.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("full_name")
    private String fullName;

    /**
     * The JSON key is "gender", so renaming the field does not change the payload.
     */
    @SerializedName("gender")
    private String genderApiName;

    public String getBirthday() {
        return birthday;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGenderApiName() {
        return genderApiName;
    }
}
