package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A member's profile: personal details, and the other properties (email, msisdn...) by name.
 */
public class ProfileRRO {
    /**
     * Null when the response has no "personal_details".
     */
    @SerializedName("personal_details")
    private ProfilePersonalDetails personalDetails;

    @SerializedName("properties")
    private LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    public ProfilePersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    /**
     * Returns the held map itself, so changes write through to this profile.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }
}
