/*
 * Dagger factory that returns the DmpConfig that TrackerModule was built with; because the module
 * keeps it in a final field, every get call returns the same instance, unless that instance is
 * null, which throws NullPointerException.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.module;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;

public final class TrackerConfigFactory implements Factory<DmpConfig> {
  private final TrackerModule module;

  public TrackerConfigFactory(TrackerModule module) {
    this.module = module;
  }

  @Override
  public DmpConfig get() {
    DmpConfig provided =
        module.getConfig();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DmpConfig> create(TrackerModule module) {
    return new TrackerConfigFactory(module);
  }
}
