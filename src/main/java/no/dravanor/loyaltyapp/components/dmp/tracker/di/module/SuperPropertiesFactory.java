/*
 * Dagger factory for the super-properties SharedPreferences: it takes a Context from its provider
 * and lets TrackerModule open that private preferences file.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuperPropertiesFactory implements Factory<SharedPreferences> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  public SuperPropertiesFactory(TrackerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Same result type as IdentityPreferencesFactory but a different file; a null result from the
    // module throws NullPointerException here.
    SharedPreferences provided =
        module.getSuperPropertiesPreferences(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(
      TrackerModule module, Provider<Context> contextProvider) {
    return new SuperPropertiesFactory(module, contextProvider);
  }
}
