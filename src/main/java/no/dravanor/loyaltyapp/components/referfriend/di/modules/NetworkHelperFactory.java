/*
 * Supplies a NetworkClient from ReferFriendAppModule.provideNetworkHelper, which constructs a new
 * one around the module's application Context on every get call. No other inputs are needed.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.networking2.NetworkClient;

public final class NetworkHelperFactory implements Factory<NetworkClient> {
  private final ReferFriendAppModule module;

  public NetworkHelperFactory(ReferFriendAppModule module) {
    this.module = module;
  }

  @Override
  public NetworkClient get() {
    NetworkClient provided = module.provideNetworkHelper();
    // Throws NullPointerException with this message on a null result.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<NetworkClient> create(ReferFriendAppModule module) {
    return new NetworkHelperFactory(module);
  }
}
