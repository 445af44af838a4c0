/*
 * Dagger factory that builds the Retrofit-based DmpService through TrackerModule.createDmpService,
 * passing the config, HTTP client and Gson taken from their providers.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.DmpService;

public final class DmpServiceFactory implements Factory<DmpService> {
  private final TrackerModule module;

  private final Provider<DmpConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public DmpServiceFactory(
      TrackerModule module,
      Provider<DmpConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DmpService get() {
    // All three providers are resolved on every get call, in the order config, client, Gson, so
    // each call may build a new client and Gson unless the providers cache them.
    DmpService provided =
        module.createDmpService(
            configProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
    // A null service is rejected here with NullPointerException rather than handed to consumers.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DmpService> create(
      TrackerModule module,
      Provider<DmpConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new DmpServiceFactory(module, configProvider, okHttpClientProvider, gsonProvider);
  }
}
