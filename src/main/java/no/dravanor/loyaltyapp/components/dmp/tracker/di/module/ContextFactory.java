/*
 * Dagger factory that hands out the Context held by TrackerModule, failing with
 * NullPointerException if the module returns null.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final TrackerModule module;

  public ContextFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // TrackerModule keeps the Context in a final field, so every get call returns the same
    // instance.
    Context provided =
        module.getContext();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(TrackerModule module) {
    return new ContextFactory(module);
  }
}
