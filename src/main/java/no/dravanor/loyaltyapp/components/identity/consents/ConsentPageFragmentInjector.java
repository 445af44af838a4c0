/*
 * Member injector that sets a ConsentPageFragment's package-visible eventBus field from a
 * provider. create is a static factory equivalent to the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import org.greenrobot.eventbus.EventBus;

public final class ConsentPageFragmentInjector implements dagger.MembersInjector<ConsentPageFragment> {

    private final javax.inject.Provider<EventBus> eventBusProvider;

    public ConsentPageFragmentInjector(javax.inject.Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static dagger.MembersInjector<ConsentPageFragment> create(javax.inject.Provider<EventBus> eventBusProvider) {
        return new ConsentPageFragmentInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(ConsentPageFragment instance) {
        // A null target fails fast, before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
    }
}
