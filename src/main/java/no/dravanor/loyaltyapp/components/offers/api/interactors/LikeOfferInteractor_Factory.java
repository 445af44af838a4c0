/*
 * Supplies LikeOfferInteractor instances to Dagger. Each get builds a new interactor from the two
 * providers, then runs the members injector on it before returning it. The static create method
 * only wraps the constructor.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;

public final class LikeOfferInteractor_Factory implements Factory<LikeOfferInteractor> {
  private final MembersInjector<LikeOfferInteractor> likeOfferInteractorMembersInjector;

  private final Provider<OffersApiManager> apiManagerProvider;

  /**
   * Supplies the ContactTypeSelector passed as the interactor's second constructor argument and
   * handed on to its base class.
   */
  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  public LikeOfferInteractor_Factory(
      MembersInjector<LikeOfferInteractor> likeOfferInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    this.likeOfferInteractorMembersInjector = likeOfferInteractorMembersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
  }

  @Override
  public LikeOfferInteractor get() {
    // Every call makes a new interactor and asks both providers again. The members injector fills
    // injectable fields after construction, so nothing it sets is visible inside the constructor.
    return MembersInjectors.injectMembers(
        likeOfferInteractorMembersInjector,
        new LikeOfferInteractor(apiManagerProvider.get(), refreshTokenDelegateProvider.get()));
  }

  public static Factory<LikeOfferInteractor> create(
      MembersInjector<LikeOfferInteractor> likeOfferInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    return
        new LikeOfferInteractor_Factory(
            likeOfferInteractorMembersInjector, apiManagerProvider, refreshTokenDelegateProvider);
  }
}
