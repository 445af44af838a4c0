/*
 * Pairs a gender's key with its translated label. retrieveAvailableGenders offers "man" then
 * "woman", each only when the translation provider returns non-null text for that key, so the list
 * may be empty.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.localization.TranslationProvider;

public class Gender {

    /**
     * Holds the untranslated key, the same string that was passed to translate.
     */
    private String apiName;
    private String displayName;

    public Gender(String apiName, String displayName) {
        this.apiName = apiName;
        this.displayName = displayName;
    }

    public static List<Gender> retrieveAvailableGenders(TranslationProvider translations) {
        List<Gender> genders = new ArrayList<>();
        String man = translations.translate("man");
        if (man != null) genders.add(new Gender("man", man));
        String woman = translations.translate("woman");
        if (woman != null) genders.add(new Gender("woman", woman));
        return genders;
    }

    public String getApiName() {
        return apiName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
