package no.dravanor.loyaltyapp.components.identity.profiledata;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the profile data JSON; text that is not profile data gives empty profile data.
 */
public final class ProfileMapper {
    private final Gson gson;

    public ProfileMapper(Gson gson) {
        this.gson = gson;
    }

    /**
     * Gson gives null for null or empty input and throws JsonParseException for malformed JSON.
     * Both give empty profile data, so "" and "{" each map to no translations.
     */
    public ProfileData map(String json) {
        try {
            ProfileData data = gson.fromJson(json, ProfileData.class);
            return data != null ? data : new ProfileData();
        } catch (JsonParseException e) {
            return new ProfileData();
        }
    }
}
