/*
 * Supplies SendOffersClickedInteractor instances to Dagger from three providers. Each get asks
 * every provider for a value, passes the values to the interactor constructor in the order API
 * manager, preferences, ContactTypeSelector, and then runs the members injector on the result. The
 * static create method only wraps the constructor with the same argument order.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;

public final class SendOffersClickedInteractor_Factory implements Factory<SendOffersClickedInteractor> {
  /**
   * Applied after construction to fill any injectable fields of the interactor.
   */
  private final MembersInjector<SendOffersClickedInteractor> sendOffersClickedInteractorMembersInjector;

  private final Provider<OffersApiManager> apiManagerProvider;

  /**
   * Yields the OfferPreferences the interactor writes clicks into and reads batches from.
   */
  private final Provider<OfferPreferences> prefsRepositoryProvider;

  private final Provider<ContactTypeSelector> refreshTokenDelegateProvider;

  public SendOffersClickedInteractor_Factory(
      MembersInjector<SendOffersClickedInteractor> sendOffersClickedInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<OfferPreferences> prefsRepositoryProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    this.sendOffersClickedInteractorMembersInjector = sendOffersClickedInteractorMembersInjector;
    this.apiManagerProvider = apiManagerProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
  }

  @Override
  public SendOffersClickedInteractor get() {
    // Every call makes a new interactor, so instances share preferences only if the provider
    // returns the same object. injectMembers returns the instance it was given once its fields are
    // filled.
    return MembersInjectors.injectMembers(
        sendOffersClickedInteractorMembersInjector,
        new SendOffersClickedInteractor(
            apiManagerProvider.get(), prefsRepositoryProvider.get(), refreshTokenDelegateProvider.get()));
  }

  /**
   * Arguments must come in the constructor's order, because three of them are Provider types that
   * the compiler cannot tell apart by position.
   */
  public static Factory<SendOffersClickedInteractor> create(
      MembersInjector<SendOffersClickedInteractor> sendOffersClickedInteractorMembersInjector,
      Provider<OffersApiManager> apiManagerProvider,
      Provider<OfferPreferences> prefsRepositoryProvider,
      Provider<ContactTypeSelector> refreshTokenDelegateProvider) {
    return
        new SendOffersClickedInteractor_Factory(
            sendOffersClickedInteractorMembersInjector,
            apiManagerProvider,
            prefsRepositoryProvider,
            refreshTokenDelegateProvider);
  }
}
