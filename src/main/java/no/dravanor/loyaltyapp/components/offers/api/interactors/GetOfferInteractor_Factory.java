/*
 * Dagger factory for GetOfferInteractor. Each get() constructs a new interactor from the API
 * manager and refresh-delegate providers. It then runs the members injector on that instance
 * before returning it.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;

public final class GetOfferInteractor_Factory implements Factory<GetOfferInteractor> {
  /**
   * Applied after construction, so any injected fields are set only once the constructor,
   * including its super call, has run.
   */
  private final MembersInjector<GetOfferInteractor> getOfferInteractorMembersInjector;

  private final Provider<OffersApiManager> apiManagerProvider;

  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  public GetOfferInteractor_Factory(
      MembersInjector<GetOfferInteractor> getOfferInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    this.getOfferInteractorMembersInjector = getOfferInteractorMembersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
  }

  @Override
  public GetOfferInteractor get() {
    // Arguments follow the constructor order, API manager first and delegate second. Both
    // providers are resolved again on every call.
    return MembersInjectors.injectMembers(getOfferInteractorMembersInjector, new GetOfferInteractor(apiManagerProvider.get(), refreshTokenDelegateProvider.get()));
  }

  /**
   * Static creator taking the injector and both providers in the same order as the constructor.
   */
  public static Factory<GetOfferInteractor> create(
      MembersInjector<GetOfferInteractor> getOfferInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    return new GetOfferInteractor_Factory(getOfferInteractorMembersInjector, apiManagerProvider, refreshTokenDelegateProvider);
  }
}
