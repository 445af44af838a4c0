/*
 * Supplies the CampaignFetcher by passing a ReferFriendManager and a ReferFriendConfig from its
 * providers to ReferFriendSharingModule.provideRepository. That method wraps them in a new
 * CampaignLoader using the config's refresh-token delegate. Nothing is cached, so each get call
 * pulls a new manager value as well. When the manager provider is a ReferFriendManagerFactory,
 * that also rebuilds the API and the network client.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.api.ReferFriendManager;
import no.dravanor.loyaltyapp.components.referfriend.campaign.CampaignFetcher;

public final class RepositoryFactory implements Factory<CampaignFetcher> {
  private final ReferFriendSharingModule module;
  private final Provider<ReferFriendManager> managerProvider;
  private final Provider<ReferFriendConfig> configProvider;

  public RepositoryFactory(
      ReferFriendSharingModule module,
      Provider<ReferFriendManager> managerProvider,
      Provider<ReferFriendConfig> configProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CampaignFetcher get() {
    CampaignFetcher provided =
        module.provideRepository(managerProvider.get(), configProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<CampaignFetcher> create(
      ReferFriendSharingModule module,
      Provider<ReferFriendManager> managerProvider,
      Provider<ReferFriendConfig> configProvider) {
    return new RepositoryFactory(module, managerProvider, configProvider);
  }
}
