/*
 * Supplies the ReferFriendConfig that ReferFriendAppModule.getComponent reads from the application
 * on each call. No config provider is needed because the module holds the source itself.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;

public final class ComponentFromAppModuleFactory implements Factory<ReferFriendConfig> {
  private final ReferFriendAppModule module;

  public ComponentFromAppModuleFactory(ReferFriendAppModule module) {
    this.module = module;
  }

  @Override
  public ReferFriendConfig get() {
    ReferFriendConfig provided = module.getComponent();
    // A null config from the application stops here with a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ReferFriendConfig> create(ReferFriendAppModule module) {
    return new ComponentFromAppModuleFactory(module);
  }
}
