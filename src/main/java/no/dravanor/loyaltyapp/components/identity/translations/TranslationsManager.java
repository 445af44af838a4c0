package no.dravanor.loyaltyapp.components.identity.translations;

import no.dravanor.loyaltyapp.components.identity.storage.Storage;

/**
 * The club's texts, such as the consents' titles and answers, from the profile data loaded at
 * sign-in.
 */
public final class TranslationsManager {
    private final Storage storage;

    public TranslationsManager(Storage storage) {
        this.storage = storage;
    }

    /**
     * @return the text, or null when the key has none
     */
    public String getTranslation(String key) {
        // Reads and parses the stored profile on every call, so texts saved at a new sign-in show
        // at once.
        return storage.profileData().translate(key);
    }
}
