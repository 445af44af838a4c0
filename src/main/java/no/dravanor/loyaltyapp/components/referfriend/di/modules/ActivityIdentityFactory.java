/*
 * Supplies an IdentityNavigator by passing the ReferFriendConfig from its provider to
 * ReferFriendActivityModule.provideIdentity. The factory keeps no result of its own, so each get
 * call asks both the provider and the module again.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;

public final class ActivityIdentityFactory implements Factory<IdentityNavigator> {
  private final ReferFriendActivityModule module;
  private final Provider<ReferFriendConfig> configProvider;

  public ActivityIdentityFactory(ReferFriendActivityModule module, Provider<ReferFriendConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public IdentityNavigator get() {
    IdentityNavigator provided = module.provideIdentity(configProvider.get());
    // A null from the module stops here with a NullPointerException carrying this message instead
    // of reaching the class being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<IdentityNavigator> create(
      ReferFriendActivityModule module, Provider<ReferFriendConfig> configProvider) {
    return new ActivityIdentityFactory(module, configProvider);
  }
}
