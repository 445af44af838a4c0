/*
 * Builds a new LinkHandlerPresenter on every get(), pulling the analytics events, app-open
 * listener, link processor and identity loader from their providers in constructor order. Nothing
 * is cached, so each caller of get() receives its own presenter with its own subscription and view
 * state.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import app.tracking.events.UniversalLinkEvents;
import app.links.core.AppOpenListener;
import app.links.core.LinkProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

public final class LinkHandlerPresenter_Factory implements Factory<LinkHandlerPresenter> {
    private final Provider<UniversalLinkEvents> analyticsProvider;
    private final Provider<AppOpenListener> appOpenListenerProvider;
    private final Provider<LinkProcessor> linkProcessorProvider;
    /**
     * Yields the IdentityLoader that the presenter stores as sessionProvider and reads before
     * logging a link click.
     */
    private final Provider<IdentityLoader> sessionProviderProvider;

    public LinkHandlerPresenter_Factory(Provider<UniversalLinkEvents> analyticsProvider,
                                        Provider<AppOpenListener> appOpenListenerProvider,
                                        Provider<LinkProcessor> linkProcessorProvider,
                                        Provider<IdentityLoader> sessionProviderProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appOpenListenerProvider = appOpenListenerProvider;
        this.linkProcessorProvider = linkProcessorProvider;
        this.sessionProviderProvider = sessionProviderProvider;
    }

    /**
     * Static counterpart of the constructor that returns the factory typed only as
     * Factory<LinkHandlerPresenter>.
     */
    public static Factory<LinkHandlerPresenter> create(Provider<UniversalLinkEvents> analyticsProvider,
                                                       Provider<AppOpenListener> appOpenListenerProvider,
                                                       Provider<LinkProcessor> linkProcessorProvider,
                                                       Provider<IdentityLoader> sessionProviderProvider) {
        return new LinkHandlerPresenter_Factory(analyticsProvider, appOpenListenerProvider, linkProcessorProvider, sessionProviderProvider);
    }

    @Override
    public LinkHandlerPresenter get() {
        // Arguments follow the presenter constructor's order, and the providers are queried left
        // to right. Because the four types differ, a mismatched order would not compile.
        return new LinkHandlerPresenter(analyticsProvider.get(), appOpenListenerProvider.get(), linkProcessorProvider.get(), sessionProviderProvider.get());
    }
}
