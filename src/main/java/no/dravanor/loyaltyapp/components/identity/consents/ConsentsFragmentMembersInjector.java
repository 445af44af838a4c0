/*
 * Fills the fragment's package-visible eventBus field from a provider. Each injectMembers call
 * asks the provider again, so whether fragments share one bus depends on how the provider is
 * scoped. A null fragment is rejected with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConsentsFragmentMembersInjector
    implements MembersInjector<ConsentsFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ConsentsFragmentMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ConsentsFragment> create(Provider<EventBus> eventBusProvider) {
    return new ConsentsFragmentMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ConsentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();

  }
}
