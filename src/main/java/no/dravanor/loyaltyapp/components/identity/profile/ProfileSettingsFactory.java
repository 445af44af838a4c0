/*
 * Supplies CookieConsentManager instances for injection, creating a new one from the provided
 * context on every get call, with nothing cached between calls.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileSettingsFactory implements Factory<CookieConsentManager> {
  private final Provider<Context> contextProvider;

  public ProfileSettingsFactory(Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;
  }

  public static Factory<CookieConsentManager> create(Provider<Context> contextProvider) {

    return new ProfileSettingsFactory(contextProvider);
  }

  @Override
  public CookieConsentManager get() {

    // The context is fetched at each call, not at construction time.
    return new CookieConsentManager(contextProvider.get());
  }
}
