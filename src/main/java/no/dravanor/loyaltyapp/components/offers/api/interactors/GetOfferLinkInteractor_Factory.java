/*
 * Dagger factory for GetOfferLinkInteractor, building a new interactor on each get() and running
 * members injection on it before returning.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;

public final class GetOfferLinkInteractor_Factory implements Factory<GetOfferLinkInteractor> {
  /**
   * Runs against the fully constructed interactor, after its constructor has passed the delegate
   * to RetryingRequest.
   */
  private final MembersInjector<GetOfferLinkInteractor> getOfferLinkInteractorMembersInjector;

  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  private final Provider<LinksApi> linksApiProvider;

  public GetOfferLinkInteractor_Factory(
      MembersInjector<GetOfferLinkInteractor> getOfferLinkInteractorMembersInjector,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider,
      Provider<LinksApi> linksApiProvider) {
    this.getOfferLinkInteractorMembersInjector = getOfferLinkInteractorMembersInjector;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
    this.linksApiProvider = linksApiProvider;
  }

  @Override
  public GetOfferLinkInteractor get() {
    // The delegate provider comes before the links API because the interactor's constructor takes
    // them in that order. Each call resolves both providers again.
    return MembersInjectors.injectMembers(getOfferLinkInteractorMembersInjector, new GetOfferLinkInteractor(refreshTokenDelegateProvider.get(), linksApiProvider.get()));
  }

  /**
   * Static creator taking the injector and providers in the same order as the constructor.
   */
  public static Factory<GetOfferLinkInteractor> create(
      MembersInjector<GetOfferLinkInteractor> getOfferLinkInteractorMembersInjector,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider,
      Provider<LinksApi> linksApiProvider) {
    return new GetOfferLinkInteractor_Factory(getOfferLinkInteractorMembersInjector, refreshTokenDelegateProvider, linksApiProvider);
  }
}
