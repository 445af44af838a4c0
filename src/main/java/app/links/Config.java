/*
 * Holds the five collaborators that the link handling takes from the application, fixed at
 * construction and only read back through getters. It adds no logic or validation: each getter
 * returns exactly the reference passed to the constructor, null included, so callers must supply
 * every dependency up front.
 */
package app.links;

import app.links.core.AppOpenListener;
import app.links.core.LinkProcessor;
import app.resources.LocaleProvider;
import app.tracking.events.UniversalLinkEvents;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

/**
 * What the link handling takes from the application.
 */
public final class Config {
    private final UniversalLinkEvents analytics;
    private final AppOpenListener appOpenListener;
    private final LinkProcessor linkProcessor;
    private final LocaleProvider localeProvider;
    private final IdentityLoader identityLoader;

    /**
     * Each argument is stored as given, with no null check or copy, and the fields are final, so a
     * Config cannot be reconfigured later.
     */
    public Config(UniversalLinkEvents analytics, AppOpenListener appOpenListener, LinkProcessor linkProcessor,
                  LocaleProvider localeProvider, IdentityLoader identityLoader) {
        this.analytics = analytics;
        this.appOpenListener = appOpenListener;
        this.linkProcessor = linkProcessor;
        this.localeProvider = localeProvider;
        this.identityLoader = identityLoader;
    }

    public UniversalLinkEvents getAnalytics() {
        return analytics;
    }

    public AppOpenListener getAppOpenListener() {
        return appOpenListener;
    }

    public LinkProcessor getLinkProcessor() {
        return linkProcessor;
    }

    public LocaleProvider getLocaleProvider() {
        return localeProvider;
    }

    public IdentityLoader getIdentityLoader() {
        return identityLoader;
    }
}
