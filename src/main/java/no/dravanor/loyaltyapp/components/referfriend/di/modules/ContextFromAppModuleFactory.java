/*
 * Supplies the application Context that ReferFriendAppModule captured when it was built, so every
 * get call returns that same stored Context.
 */
package no.dravanor.loyaltyapp.components.referfriend.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFromAppModuleFactory implements Factory<Context> {
  private final ReferFriendAppModule module;

  public ContextFromAppModuleFactory(ReferFriendAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.getContext();
    // Throws NullPointerException with this message if the stored Context is null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Context> create(ReferFriendAppModule module) {
    return new ContextFromAppModuleFactory(module);
  }
}
