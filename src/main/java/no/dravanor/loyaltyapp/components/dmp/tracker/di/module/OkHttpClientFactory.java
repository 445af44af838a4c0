/*
 * Dagger factory that builds the HTTP client through TrackerModule.createOkHttpClient from the
 * DmpConfig and ApiConfig providers; the module derives the client from the one in DmpConfig and
 * adds ApiConfig as an interceptor.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiConfig;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final TrackerModule module;

  private final Provider<DmpConfig> configProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  public OkHttpClientFactory(
      TrackerModule module,
      Provider<DmpConfig> configProvider,
      Provider<ApiConfig> apiConfigProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // The ApiConfig provider is asked on each get call, so a provider that does not cache gives
    // each client its own ApiConfig; a null client throws NullPointerException.
    OkHttpClient provided =
        module.createOkHttpClient(configProvider.get(), apiConfigProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(
      TrackerModule module,
      Provider<DmpConfig> configProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new OkHttpClientFactory(module, configProvider, apiConfigProvider);
  }
}
