/*
 * Supplies UseOfferInteractor instances to Dagger. Each get constructs a new interactor from the
 * API manager and ContactTypeSelector providers, then applies the members injector before
 * returning it. The static create method only forwards its three arguments to the constructor.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;

public final class UseOfferInteractor_Factory implements Factory<UseOfferInteractor> {
  private final MembersInjector<UseOfferInteractor> useOfferInteractorMembersInjector;

  private final Provider<OffersApiManager> apiManagerProvider;

  /**
   * Provides the ContactTypeSelector given to the interactor as its second constructor argument.
   */
  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  public UseOfferInteractor_Factory(
      MembersInjector<UseOfferInteractor> useOfferInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    this.useOfferInteractorMembersInjector = useOfferInteractorMembersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
  }

  @Override
  public UseOfferInteractor get() {
    // Both providers are asked again on every call, and field injection runs only after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        useOfferInteractorMembersInjector,
        new UseOfferInteractor(apiManagerProvider.get(), refreshTokenDelegateProvider.get()));
  }

  public static Factory<UseOfferInteractor> create(
      MembersInjector<UseOfferInteractor> useOfferInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    return
        new UseOfferInteractor_Factory(
            useOfferInteractorMembersInjector, apiManagerProvider, refreshTokenDelegateProvider);
  }
}
