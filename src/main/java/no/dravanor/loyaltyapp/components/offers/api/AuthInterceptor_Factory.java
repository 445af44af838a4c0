/*
 * Dagger factory that builds AuthInterceptor from a provided AppConfig.
 */
package no.dravanor.loyaltyapp.components.offers.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.offers.AppConfig;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AppConfig> configProvider;

  public AuthInterceptor_Factory(Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AuthInterceptor get() {
    return new AuthInterceptor(configProvider.get());
  }

  public static Factory<AuthInterceptor> create(Provider<AppConfig> configProvider) {
    return new AuthInterceptor_Factory(configProvider);
  }
}
