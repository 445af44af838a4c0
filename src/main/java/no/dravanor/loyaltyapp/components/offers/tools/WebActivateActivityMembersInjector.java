/*
 * Dagger members injector that sets WebActivateActivity's linkProcessor field from a provider. The
 * field is assigned directly, so it must stay visible to this package. Each injectMembers call
 * asks the provider for a value, which may or may not be a new instance.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.links.core.LinkProcessor;

public final class WebActivateActivityMembersInjector implements MembersInjector<WebActivateActivity> {
  private final Provider<LinkProcessor> linkProcessorProvider;

  public WebActivateActivityMembersInjector(Provider<LinkProcessor> linkProcessorProvider) {
    this.linkProcessorProvider = linkProcessorProvider;
  }

  public static MembersInjector<WebActivateActivity> create(Provider<LinkProcessor> linkProcessorProvider) {
    return new WebActivateActivityMembersInjector(linkProcessorProvider);
  }

  @Override
  public void injectMembers(WebActivateActivity instance) {
    // Fails fast with a clear message before any field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.linkProcessor = linkProcessorProvider.get();
  }
}
