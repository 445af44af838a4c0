/*
 * A Dagger Factory for OffersPresenter. create stores one Provider for each of the ten constructor
 * arguments. Each get() pulls a value from every provider and builds a fresh presenter, so whether
 * two presenters share a dependency is decided by each provider, not by this class. Adding or
 * reordering an OffersPresenter constructor parameter means updating the fields, both argument
 * lists and get(), all in the same order.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

/**
 * Builds a new OffersPresenter on every get().
 */
public final class OffersPresenter_Factory implements Factory<OffersPresenter> {
    /**
     * One provider for each OffersPresenter constructor parameter, kept in that parameter's order.
     */
    private final Provider<SendOffersClickedInteractor> sendOffersClickedInteractorProvider;
    private final Provider<OfferPreferences> offerPreferencesProvider;
    private final Provider<PostLogoutOperation> postLogoutOperationProvider;
    private final Provider<OffersPresenter2> offersRepositoryProvider;
    private final Provider<LikeOfferInteractor> likeOfferInteractorProvider;
    private final Provider<FiltersManager> filtersManagerProvider;
    /**
     * Unlike the other fields, this name has no Provider suffix. It supplies the IdentityLoader
     * that OffersPresenter keeps as sessionProvider.
     */
    private final Provider<IdentityLoader> sessionProvider;
    private final Provider<IdentityNavigator> identityNavigatorProvider;
    private final Provider<OfferAnalyticsReporter> analyticsProvider;
    private final Provider<AppConfig> configProvider;

    /**
     * Private, so create is the only way to build this factory.
     */
    private OffersPresenter_Factory(Provider<SendOffersClickedInteractor> sendOffersClickedInteractorProvider,
            Provider<OfferPreferences> offerPreferencesProvider, Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<OffersPresenter2> offersRepositoryProvider, Provider<LikeOfferInteractor> likeOfferInteractorProvider,
            Provider<FiltersManager> filtersManagerProvider, Provider<IdentityLoader> sessionProvider,
            Provider<IdentityNavigator> identityNavigatorProvider, Provider<OfferAnalyticsReporter> analyticsProvider,
            Provider<AppConfig> configProvider) {
        this.sendOffersClickedInteractorProvider = sendOffersClickedInteractorProvider;
        this.offerPreferencesProvider = offerPreferencesProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.offersRepositoryProvider = offersRepositoryProvider;
        this.likeOfferInteractorProvider = likeOfferInteractorProvider;
        this.filtersManagerProvider = filtersManagerProvider;
        this.sessionProvider = sessionProvider;
        this.identityNavigatorProvider = identityNavigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every argument has a distinct type, so passing them in the wrong order fails to compile
     * instead of wiring the wrong dependency.
     */
    public static Factory<OffersPresenter> create(Provider<SendOffersClickedInteractor> sendOffersClickedInteractorProvider,
            Provider<OfferPreferences> offerPreferencesProvider, Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<OffersPresenter2> offersRepositoryProvider, Provider<LikeOfferInteractor> likeOfferInteractorProvider,
            Provider<FiltersManager> filtersManagerProvider, Provider<IdentityLoader> sessionProvider,
            Provider<IdentityNavigator> identityNavigatorProvider, Provider<OfferAnalyticsReporter> analyticsProvider,
            Provider<AppConfig> configProvider) {
        return new OffersPresenter_Factory(sendOffersClickedInteractorProvider, offerPreferencesProvider,
                postLogoutOperationProvider, offersRepositoryProvider, likeOfferInteractorProvider, filtersManagerProvider,
                sessionProvider, identityNavigatorProvider, analyticsProvider, configProvider);
    }

    @Override
    public OffersPresenter get() {
        // Each provider is asked on every call, so a scoped provider hands back the same instance
        // while an unscoped one yields a new one each time.
        return new OffersPresenter(sendOffersClickedInteractorProvider.get(), offerPreferencesProvider.get(),
                postLogoutOperationProvider.get(), offersRepositoryProvider.get(), likeOfferInteractorProvider.get(),
                filtersManagerProvider.get(), sessionProvider.get(), identityNavigatorProvider.get(), analyticsProvider.get(),
                configProvider.get());
    }
}
