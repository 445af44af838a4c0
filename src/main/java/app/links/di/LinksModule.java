/*
 * Exposes the parts of the links Config as separate providers for the factories in this package.
 * The Config itself comes from the application, which must implement AppModule. Every other
 * provide method reads one getter of the Config it is given, so all injected parts come from that
 * single application-supplied Config.
 */
package app.links.di;

import android.app.Application;

import app.tracking.events.UniversalLinkEvents;
import app.links.AppModule;
import app.links.Config;
import app.links.core.AppOpenListener;
import app.links.core.LinkProcessor;
import app.resources.LocaleProvider;

import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

public final class LinksModule {

    private final AppModule appModule;

    public LinksModule(Application app) {
        // The check runs at construction, so a wrong Application type fails when the module is
        // built rather than on the first provideConfig call.
        if (!(app instanceof AppModule)) {
            throw new IllegalStateException("app must implement UniversalLinksApplication interface!");
        }
        appModule = (AppModule) app;
    }

    public final UniversalLinkEvents provideAnalytics(Config config) {
        return config.getAnalytics();
    }

    public final AppOpenListener provideLinkRouter(Config config) {
        return config.getAppOpenListener();
    }

    public final Config provideConfig() {
        return appModule.getLinksConfig();
    }

    public final LinkProcessor provideLinkMatcher(Config config) {
        return config.getLinkProcessor();
    }

    public final LocaleProvider provideLinkHandler(Config config) {
        return config.getLocaleProvider();
    }

    public final IdentityLoader provideIdentity(Config config) {
        return config.getIdentityLoader();
    }
}
