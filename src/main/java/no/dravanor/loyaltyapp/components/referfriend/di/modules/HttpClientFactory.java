/*
 * Supplies an OkHttpClient by having ReferFriendAppModule.provideHttpClient rebuild the client
 * held in the ReferFriendConfig from its provider. Since newBuilder().build() runs on every get
 * call, each call yields a separate client. In OkHttp, such a client shares the source client's
 * connection pool and dispatcher.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;

/**
 * Factory for the OkHttpClient derived from the config's client.
 */
public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final ReferFriendAppModule module;
  private final Provider<ReferFriendConfig> configProvider;

  public HttpClientFactory(ReferFriendAppModule module, Provider<ReferFriendConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideHttpClient(configProvider.get());
    // A null client throws NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<OkHttpClient> create(
      ReferFriendAppModule module, Provider<ReferFriendConfig> configProvider) {
    return new HttpClientFactory(module, configProvider);
  }
}
