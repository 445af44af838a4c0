/*
 * Dagger factory for GetOffersMetadataInteractor. Each get() builds a new interactor from the API
 * manager, session loader and refresh delegate, then applies members injection to it.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;

public final class GetOffersMetadataInteractor_Factory implements Factory<GetOffersMetadataInteractor> {
  private final MembersInjector<GetOffersMetadataInteractor> getOffersMetadataInteractorMembersInjector;

  private final Provider<OffersApiManager> apiManagerProvider;

  /**
   * Supplies the IdentityLoader that the interactor checks on each getMetadata() call to pick
   * logged-in or logged-out metadata.
   */
  private final Provider<IdentityLoader> sessionProvider;

  /**
   * Passed through the interactor's constructor to the RetryingRequest base.
   */
  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  public GetOffersMetadataInteractor_Factory(
      MembersInjector<GetOffersMetadataInteractor> getOffersMetadataInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<IdentityLoader> sessionProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    this.getOffersMetadataInteractorMembersInjector = getOffersMetadataInteractorMembersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.sessionProvider = sessionProvider;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
  }

  @Override
  public GetOffersMetadataInteractor get() {
    // Constructor order is manager, session, then delegate. All three providers are resolved on
    // every call, so the interactor gets whatever instances they currently return.
    return MembersInjectors.injectMembers(getOffersMetadataInteractorMembersInjector, new GetOffersMetadataInteractor(apiManagerProvider.get(), sessionProvider.get(), refreshTokenDelegateProvider.get()));
  }

  /**
   * Static creator taking the same arguments in the same order as the constructor.
   */
  public static Factory<GetOffersMetadataInteractor> create(
      MembersInjector<GetOffersMetadataInteractor> getOffersMetadataInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<IdentityLoader> sessionProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    return new GetOffersMetadataInteractor_Factory(getOffersMetadataInteractorMembersInjector, apiManagerProvider, sessionProvider, refreshTokenDelegateProvider);
  }
}
