/*
 * Dagger factory that gives each get call a new OfferPreferences built from the provided Context.
 * The instances still share state, since they open the same named preferences file.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferPreferencesFactory implements Factory<OfferPreferences> {
  private final Provider<Context> contextProvider;

  public OfferPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfferPreferences get() {
    // The context is fetched per call, not stored.
    return new OfferPreferences(contextProvider.get());
  }

  public static Factory<OfferPreferences> create(Provider<Context> contextProvider) {
    return new OfferPreferencesFactory(contextProvider);
  }
}
