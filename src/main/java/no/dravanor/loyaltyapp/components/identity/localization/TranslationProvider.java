package no.dravanor.loyaltyapp.components.identity.localization;

/**
 * Translates the keys of the club's texts.
 */
public interface TranslationProvider {

    /**
     * @return the text, or null when the key has no translation
     */
    String translate(String key);
}
