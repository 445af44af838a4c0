/*
 * Dagger factory that asks TrackerModule for a Gson set up for events; each get call returns the
 * result of a new createGson call, and a null result throws NullPointerException.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GsonFactory implements Factory<Gson> {
  private final TrackerModule module;

  public GsonFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided =
        module.createGson();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(TrackerModule module) {
    return new GsonFactory(module);
  }
}
