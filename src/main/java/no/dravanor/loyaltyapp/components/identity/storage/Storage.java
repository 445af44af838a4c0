package no.dravanor.loyaltyapp.components.identity.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileData;
import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileMapper;

/**
 * Keeps the club's profile data loaded at the last sign-in.
 */
public final class Storage {
    private static final String PROFILE_KEY = "profile_data";

    private final SharedPreferences preferences;
    private final Gson gson;

    public Storage(Context context, Gson gson) {
        // Private to the app; the whole profile sits as one JSON string under PROFILE_KEY.
        this.preferences = context.getSharedPreferences("no.dravanor.loyaltyapp.components.identity.storage", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public void save(ProfileData profile) {
        // apply() writes to disk later, but a following profileData() call already reads the new
        // value.
        preferences.edit().putString(PROFILE_KEY, gson.toJson(profile)).apply();
    }

    /**
     * @return the profile data saved last, or empty profile data
     */
    public ProfileData profileData() {
        // With nothing saved, the "{}" default is mapped; the JSON is read and parsed again on
        // every call.
        return new ProfileMapper(gson).map(preferences.getString(PROFILE_KEY, "{}"));
    }

    /**
     * @return the gender's name in the club's language, or the API name when it has none
     */
    public String localizeGender(String genderApiName) {
        // A null name returns null without reading storage.
        if (genderApiName == null) {
            return null;
        }
        String name = profileData().translate(genderApiName);
        return name != null ? name : genderApiName;
    }
}
