/*
 * Supplies a ReferFriendManager by collecting a NetworkClient, a ReferFriendApi and a
 * ReferFriendConfig from three providers. These go to
 * ReferFriendAppModule.provideReferFriendManager, which constructs a new manager from them.
 * Nothing is cached here, so each get call also pulls a fresh value from every provider. Providers
 * that build objects each time, such as one backed by ReferFriendApiFactory, repeat that work.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.networking2.NetworkClient;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendApi;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;

public final class ReferFriendManagerFactory implements Factory<ReferFriendManager> {
  private final ReferFriendAppModule module;
  private final Provider<NetworkClient> networkClientProvider;
  private final Provider<ReferFriendApi> apiProvider;
  private final Provider<ReferFriendConfig> configProvider;

  public ReferFriendManagerFactory(
      ReferFriendAppModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<ReferFriendApi> apiProvider,
      Provider<ReferFriendConfig> configProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ReferFriendManager get() {
    // Arguments are evaluated left to right, so the NetworkClient is obtained first, then the API,
    // then the config. A provider that throws stops the later ones from running.
    ReferFriendManager provided =
        module.provideReferFriendManager(
            networkClientProvider.get(), apiProvider.get(), configProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ReferFriendManager> create(
      ReferFriendAppModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<ReferFriendApi> apiProvider,
      Provider<ReferFriendConfig> configProvider) {
    return new ReferFriendManagerFactory(module, networkClientProvider, apiProvider, configProvider);
  }
}
