/*
 * Dagger factory that builds a new presenter on every get call. Each of the four dependencies is
 * taken from its provider at the moment get runs, not when the factory is built. The static create
 * method only wraps the providers, so whether presenters share dependency instances depends
 * entirely on how those providers are scoped.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.GetOffersMetadataInteractor;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

public final class OffersPresenterFactory2 implements Factory<OffersPresenter2>
{

    private final Provider<GetOffersMetadataInteractor> metadataInteractorProvider;

    private final Provider<GetOffersInteractor> offersInteractorProvider;

    private final Provider<GetOfferInteractor> offerInteractorProvider;

    private final Provider<FiltersManager> filtersManagerProvider;

    public OffersPresenterFactory2(Provider<GetOffersMetadataInteractor> metadataInteractorProvider, Provider<GetOffersInteractor> offersInteractorProvider, Provider<GetOfferInteractor> offerInteractorProvider, Provider<FiltersManager> filtersManagerProvider)
    {
        this.metadataInteractorProvider = metadataInteractorProvider;
        this.offersInteractorProvider = offersInteractorProvider;
        this.offerInteractorProvider = offerInteractorProvider;
        this.filtersManagerProvider = filtersManagerProvider;
    }

    @Override
    public OffersPresenter2 get()
    {
        // Arguments follow the presenter constructor's order: metadata interactor, offers-list
        // interactor, single-offer interactor, filters manager. All four types differ, so a
        // swapped pair would not compile.
        return new OffersPresenter2(metadataInteractorProvider.get(), offersInteractorProvider.get(), offerInteractorProvider.get(), filtersManagerProvider.get());
    }

    public static Factory<OffersPresenter2> create(Provider<GetOffersMetadataInteractor> metadataInteractorProvider, Provider<GetOffersInteractor> offersInteractorProvider, Provider<GetOfferInteractor> offerInteractorProvider, Provider<FiltersManager> filtersManagerProvider)
    {
        return new OffersPresenterFactory2(metadataInteractorProvider, offersInteractorProvider, offerInteractorProvider, filtersManagerProvider);
    }
}
