/*
 * Dagger factory for GetOffersInteractor, which depends on the offers API manager, filter manager,
 * session loader, offer preferences and refresh delegate. Each get() resolves all five providers
 * and builds a fresh interactor with them. It then applies the members injector to that instance
 * before handing it back. Nothing is cached, so two calls produce two interactors.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

public final class GetOffersInteractor_Factory implements Factory<GetOffersInteractor> {
  private final MembersInjector<GetOffersInteractor> getOffersInteractorMembersInjector;

  private final Provider<OffersApiManager> apiManagerProvider;

  private final Provider<FiltersManager> filtersManagerProvider;

  /**
   * Named sessionProvider although it supplies an IdentityLoader, the same type
   * GetOffersMetadataInteractor reads its session from.
   */
  private final Provider<IdentityLoader> sessionProvider;

  /**
   * Supplies OfferPreferences; the field name says repository, but the type is the preferences
   * class.
   */
  private final Provider<OfferPreferences> prefsRepositoryProvider;

  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  public GetOffersInteractor_Factory(
      MembersInjector<GetOffersInteractor> getOffersInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<FiltersManager> filtersManagerProvider,
      Provider<IdentityLoader> sessionProvider,
      Provider<OfferPreferences> prefsRepositoryProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    this.getOffersInteractorMembersInjector = getOffersInteractorMembersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.filtersManagerProvider = filtersManagerProvider;
    this.sessionProvider = sessionProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
  }

  @Override
  public GetOffersInteractor get() {
    // Argument order must match the constructor: API manager, filters, session loader,
    // preferences, then delegate. The delegate is last here but first in GetOfferLinkInteractor.
    return MembersInjectors.injectMembers(getOffersInteractorMembersInjector, new GetOffersInteractor(apiManagerProvider.get(), filtersManagerProvider.get(), sessionProvider.get(), prefsRepositoryProvider.get(), refreshTokenDelegateProvider.get()));
  }

  /**
   * Static creator with the same parameters and order as the constructor.
   */
  public static Factory<GetOffersInteractor> create(
      MembersInjector<GetOffersInteractor> getOffersInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<FiltersManager> filtersManagerProvider,
      Provider<IdentityLoader> sessionProvider,
      Provider<OfferPreferences> prefsRepositoryProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    return new GetOffersInteractor_Factory(getOffersInteractorMembersInjector, apiManagerProvider, filtersManagerProvider, sessionProvider, prefsRepositoryProvider, refreshTokenDelegateProvider);
  }
}
