package no.dravanor.loyaltyapp.components.identity.profiledata;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.localization.TranslationProvider;

/**
 * The club's profile data: the translations of its texts, such as the gender names.
 */
public final class ProfileData implements TranslationProvider {
    /**
     * Starts empty, so profile data built here, or parsed without this key, still has a map.
     */
    @SerializedName("translations")
    private Map<String, String> translations = new LinkedHashMap<>();

    public Map<String, String> getTranslations() {
        return translations;
    }

    @Override
    public String translate(String key) {
        return translations.get(key);
    }
}
