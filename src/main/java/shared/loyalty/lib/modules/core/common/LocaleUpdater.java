/*
 * Sets the JVM default locale and writes the locale into the application's Resources
 * configuration, so later lookups through those resources use it.
 */
package shared.loyalty.lib.modules.core.common;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app to a locale: the default locale and the application's resources.
 */
public final class LocaleUpdater {

    private LocaleUpdater() {
    }

    @SuppressWarnings("deprecation")
    public static void updateLocale(Application application, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        // A copy of the current configuration, so only the locale changes. updateConfiguration is
        // deprecated, hence the suppression.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
