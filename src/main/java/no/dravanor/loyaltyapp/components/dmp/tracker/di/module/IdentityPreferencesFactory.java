/*
 * Dagger factory for the identity SharedPreferences: it takes a Context from its provider and lets
 * TrackerModule open the private identity preferences file.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityPreferencesFactory implements Factory<SharedPreferences> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  public IdentityPreferencesFactory(
      TrackerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Its result type matches that of SuperPropertiesFactory, but the two open different files and
    // cannot stand in for each other; a null result throws NullPointerException.
    SharedPreferences provided =
        module.getIdentityPreferences(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(
      TrackerModule module, Provider<Context> contextProvider) {
    return new IdentityPreferencesFactory(module, contextProvider);
  }
}
