/*
 * Supplies the ReferFriendApi by handing ReferFriendAppModule.provideReferFriendApi a
 * ReferFriendConfig and an OkHttpClient from two providers. The module builds a Retrofit instance
 * on the config's endpoint, with RxJava call adapting and Gson conversion, then creates the
 * interface. Each get call does that full build again.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendApi;

public final class ReferFriendApiFactory implements Factory<ReferFriendApi> {
  private final ReferFriendAppModule module;
  private final Provider<ReferFriendConfig> configProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public ReferFriendApiFactory(
      ReferFriendAppModule module,
      Provider<ReferFriendConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ReferFriendApi get() {
    // The config is fetched before the HTTP client. If the client provider is a HttpClientFactory,
    // it reads the config again through its own provider.
    ReferFriendApi provided =
        module.provideReferFriendApi(configProvider.get(), httpClientProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ReferFriendApi> create(
      ReferFriendAppModule module,
      Provider<ReferFriendConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ReferFriendApiFactory(module, configProvider, httpClientProvider);
  }
}
