/*
 * Builds OfferDetailsPresenter instances for Dagger from eight javax.inject providers. create and
 * the constructor only store the providers. Each get() call asks every provider for a value and
 * passes the values to a new presenter in the constructor's parameter order. Whether dependencies
 * are shared across presenters depends on what the providers return.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferLinkInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.UseOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter2;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

public final class OfferDetailsPresenterFactory implements dagger.internal.Factory<OfferDetailsPresenter>
{
    /**
     * One provider per presenter dependency. None of them is called until get().
     */
    private final javax.inject.Provider<AppConfig> configProvider;
    private final javax.inject.Provider<OfferAnalyticsReporter> analyticsManagerProvider;
    private final javax.inject.Provider<GetOfferLinkInteractor> offerLinkInteractorProvider;
    private final javax.inject.Provider<LikeOfferInteractor> likeOfferInteractorProvider;
    private final javax.inject.Provider<PostLogoutOperation> postLogoutOperationProvider;
    private final javax.inject.Provider<OfferDisplayMapper> offerDisplayResolverProvider;
    private final javax.inject.Provider<OffersPresenter2> offersRepositoryProvider;
    private final javax.inject.Provider<UseOfferInteractor> useOfferInteractorProvider;

    /**
     * Stores the providers without null checks, so a null provider surfaces only when get() calls
     * it.
     */
    public OfferDetailsPresenterFactory(javax.inject.Provider<LikeOfferInteractor> likeOfferInteractorProvider, javax.inject.Provider<UseOfferInteractor> useOfferInteractorProvider, javax.inject.Provider<GetOfferLinkInteractor> offerLinkInteractorProvider, javax.inject.Provider<PostLogoutOperation> postLogoutOperationProvider, javax.inject.Provider<OffersPresenter2> offersRepositoryProvider, javax.inject.Provider<OfferAnalyticsReporter> analyticsManagerProvider, javax.inject.Provider<OfferDisplayMapper> offerDisplayResolverProvider, javax.inject.Provider<AppConfig> configProvider)
    {
        this.likeOfferInteractorProvider = likeOfferInteractorProvider;
        this.useOfferInteractorProvider = useOfferInteractorProvider;
        this.offerLinkInteractorProvider = offerLinkInteractorProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.offersRepositoryProvider = offersRepositoryProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.offerDisplayResolverProvider = offerDisplayResolverProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static entry point with positional arguments. a1 to a8 follow the constructor's order, from
     * the like interactor to the config.
     */
    public static dagger.internal.Factory<OfferDetailsPresenter> create(javax.inject.Provider<LikeOfferInteractor> a1, javax.inject.Provider<UseOfferInteractor> a2, javax.inject.Provider<GetOfferLinkInteractor> a3, javax.inject.Provider<PostLogoutOperation> a4, javax.inject.Provider<OffersPresenter2> a5, javax.inject.Provider<OfferAnalyticsReporter> a6, javax.inject.Provider<OfferDisplayMapper> a7, javax.inject.Provider<AppConfig> a8)
    {
        return new OfferDetailsPresenterFactory(a1, a2, a3, a4, a5, a6, a7, a8);
    }

    @Override
    public OfferDetailsPresenter get()
    {
        // Each call returns a new presenter with its own disposables, offer and view. A provider
        // that returns null makes the presenter's constructor throw.
        return new OfferDetailsPresenter(likeOfferInteractorProvider.get(), useOfferInteractorProvider.get(), offerLinkInteractorProvider.get(), postLogoutOperationProvider.get(), offersRepositoryProvider.get(), analyticsManagerProvider.get(), offerDisplayResolverProvider.get(), configProvider.get());
    }
}
