/*
 * Dagger factory that assembles OffersApiManager from its config, offers API and translator API
 * providers.
 */
package no.dravanor.loyaltyapp.components.offers.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.offers.AppConfig;

public final class OffersApiManager_Factory implements Factory<OffersApiManager> {
  private final Provider<AppConfig> configProvider;

  private final Provider<OffersApi> apiProvider;

  private final Provider<TranslatorApi> translatorApiProvider;

  public OffersApiManager_Factory(
      Provider<AppConfig> configProvider,
      Provider<OffersApi> apiProvider,
      Provider<TranslatorApi> translatorApiProvider) {
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.translatorApiProvider = translatorApiProvider;
  }

  @Override
  public OffersApiManager get() {
    return new OffersApiManager(configProvider.get(), apiProvider.get(), translatorApiProvider.get());
  }

  /**
   * Static creator taking the same three providers in the same order as the constructor.
   */
  public static Factory<OffersApiManager> create(
      Provider<AppConfig> configProvider,
      Provider<OffersApi> apiProvider,
      Provider<TranslatorApi> translatorApiProvider) {
    return new OffersApiManager_Factory(configProvider, apiProvider, translatorApiProvider);
  }
}
