/*
 * Member injector that sets a ConsentsAcceptanceActivity's config and eventBus fields from two
 * providers; create is a static factory equivalent to the constructor. Each injectMembers call
 * asks both providers again. Whether the same instances come back depends on how those providers
 * are scoped.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.IdentityConfig;

public final class ConsentsAcceptanceActivityInjector implements dagger.MembersInjector<ConsentsAcceptanceActivity> {

    private final javax.inject.Provider<IdentityConfig> configProvider;
    private final javax.inject.Provider<EventBus> eventBusProvider;

    public ConsentsAcceptanceActivityInjector(
            javax.inject.Provider<IdentityConfig> configProvider,
            javax.inject.Provider<EventBus> eventBusProvider) {
        this.configProvider = configProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static dagger.MembersInjector<ConsentsAcceptanceActivity> create(
            javax.inject.Provider<IdentityConfig> configProvider,
            javax.inject.Provider<EventBus> eventBusProvider) {
        return new ConsentsAcceptanceActivityInjector(configProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(ConsentsAcceptanceActivity instance) {
        // A null target fails fast, before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // config is assigned first. If the eventBus provider throws, config stays set and eventBus
        // stays unset.
        instance.config = configProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
