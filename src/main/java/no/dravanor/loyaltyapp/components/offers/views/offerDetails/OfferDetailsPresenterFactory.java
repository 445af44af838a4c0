package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferLinkInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.UseOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersRepository;
import j.a.a.a.e.AppConfig;

/**
 * Factory that builds a new presenter on every get() call; each dependency is fetched from its
 * provider at that moment, not when the factory is created.
 */
public final class OfferDetailsPresenterFactory implements e.b.b_2<OfferDetailsPresenter>
{
    private final g.a.a<AppConfig> configProvider;
    private final g.a.a<OfferAnalyticsReporter> analyticsManagerProvider;
    private final g.a.a<GetOfferLinkInteractor> offerLinkInteractorProvider;
    private final g.a.a<LikeOfferInteractor> likeOfferInteractorProvider;
    private final g.a.a<PostLogoutOperation> postLogoutOperationProvider;
    private final g.a.a<OfferDisplayMapper> offerDisplayResolverProvider;
    private final g.a.a<OffersRepository> offersRepositoryProvider;
    private final g.a.a<UseOfferInteractor> useOfferInteractorProvider;

    /**
     * The parameter order matches the presenter constructor, which get() depends on. Swapping two
     * providers of different types would not compile.
     */
    public OfferDetailsPresenterFactory(g.a.a<LikeOfferInteractor> likeOfferInteractorProvider, g.a.a<UseOfferInteractor> useOfferInteractorProvider, g.a.a<GetOfferLinkInteractor> offerLinkInteractorProvider, g.a.a<PostLogoutOperation> postLogoutOperationProvider, g.a.a<OffersRepository> offersRepositoryProvider, g.a.a<OfferAnalyticsReporter> analyticsManagerProvider, g.a.a<OfferDisplayMapper> offerDisplayResolverProvider, g.a.a<AppConfig> configProvider)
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
     * Arguments a1 through a8 follow the constructor order: like, use, link, logout, repository,
     * analytics, display mapper, and config.
     */
    public static e.b.b_2<OfferDetailsPresenter> create(g.a.a<LikeOfferInteractor> a1, g.a.a<UseOfferInteractor> a2, g.a.a<GetOfferLinkInteractor> a3, g.a.a<PostLogoutOperation> a4, g.a.a<OffersRepository> a5, g.a.a<OfferAnalyticsReporter> a6, g.a.a<OfferDisplayMapper> a7, g.a.a<AppConfig> a8)
    {
        return new OfferDetailsPresenterFactory(a1, a2, a3, a4, a5, a6, a7, a8);
    }

    @Override
    public OfferDetailsPresenter get()
    {
        return new OfferDetailsPresenter(likeOfferInteractorProvider.get(), useOfferInteractorProvider.get(), offerLinkInteractorProvider.get(), postLogoutOperationProvider.get(), offersRepositoryProvider.get(), analyticsManagerProvider.get(), offerDisplayResolverProvider.get(), configProvider.get());
    }
}
