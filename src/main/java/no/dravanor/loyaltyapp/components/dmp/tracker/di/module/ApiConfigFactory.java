/*
 * Dagger factory that turns the DmpConfig from its provider into an ApiConfig by calling
 * TrackerModule.createApiConfig; every get call builds a new ApiConfig.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiConfig;

public final class ApiConfigFactory implements Factory<ApiConfig> {
  private final TrackerModule module;

  private final Provider<DmpConfig> configProvider;

  public ApiConfigFactory(TrackerModule module, Provider<DmpConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ApiConfig get() {
    ApiConfig provided =
        module.createApiConfig(configProvider.get());
    // A null from the module fails here with NullPointerException at the injection point, instead
    // of surfacing later as a null dependency.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiConfig> create(
      TrackerModule module, Provider<DmpConfig> configProvider) {
    return new ApiConfigFactory(module, configProvider);
  }
}
