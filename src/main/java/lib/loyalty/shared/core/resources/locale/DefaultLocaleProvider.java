/*
 * Supplies a Locale built from one language code that is fixed at construction.
 */
package lib.loyalty.shared.core.resources.locale;

import java.util.Locale;

import app.resources.LocaleProvider;

/**
 * The locale of a fixed language code.
 */
public final class DefaultLocaleProvider implements LocaleProvider {

    private final String language;

    public DefaultLocaleProvider(String language) {
        this.language = language;
    }

    @Override
    public Locale getLocale() {
        // Builds a new Locale on each call, with only the language set and no country or variant.
        return new Locale(language);
    }
}
