/*
 * Supplies the current Locale; getLanguage returns that locale's language code.
 */
package app.resources;

import java.util.Locale;

public interface LocaleProvider {

    Locale getLocale();

    default String getLanguage() {
        return getLocale().getLanguage();
    }

}
