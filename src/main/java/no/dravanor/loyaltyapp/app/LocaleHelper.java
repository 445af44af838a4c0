/*
 * Forces the app onto a fixed Czech locale. applyLocale reads the current locale from the
 * resources configuration and updates it through LocaleUpdater when its language differs from the
 * default. Only the language is compared, so a current locale of cs_CZ already matches the default
 * cs and triggers no update.
 */
package no.dravanor.loyaltyapp.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import shared.loyalty.lib.modules.core.common.LocaleUpdater;

/**
 * 管理应用程序的区域设置。
 */

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();
    /**
     * Language-only locale that getDefaultLocale returns, whatever context it is given.
     */
    private static final Locale CZECH = new Locale("cs");
    /**
     * Exposed only through getCzechCzechLocale; applyLocale does not use it.
     */
    private static final Locale CZECH_CZ = new Locale("cs", "CZ");

    private LocaleHelper() {
    }

    private final boolean isSameLanguage(Locale locale, Locale locale2) {
        // Compares language codes only and ignores country and variant.
        return kotlin.jvm.internal.Intrinsics.areEqual(locale.getLanguage(), locale2.getLanguage());
    }

    public final void applyLocale(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "app");
        Locale defaultLocale = getDefaultLocale(application);
        if (!isSameLanguage(getCurrentLocale(application), defaultLocale)) {
            LocaleUpdater.updateLocale(application, defaultLocale);
        }
    }

    public final Locale getCzechCzechLocale() {
        return CZECH_CZ;
    }

    public final Locale getCurrentLocale(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        Configuration configuration = resources.getConfiguration();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(configuration, "context.resources.configuration");
        return getLocaleFrom(configuration);
    }

    public final Locale getLocaleFrom(Configuration configuration) {
        Locale locale;
        String expression;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "configuration");
        // From API 24 the configuration holds a locale list, and the first entry is the primary
        // locale; older versions have a single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = configuration.getLocales();
            locale = locales.get(0);
            expression = "configuration.locales.get(0)";
        } else {
            locale = configuration.locale;
            expression = "configuration.locale";
        }
        // Throws if the configuration yields no locale, for example when get(0) returns null on an
        // empty list.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, expression);
        return locale;
    }

    public final Locale getDefaultLocale(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return CZECH;

    }
}
