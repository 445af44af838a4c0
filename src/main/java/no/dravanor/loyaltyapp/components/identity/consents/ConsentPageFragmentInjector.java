package no.dravanor.loyaltyapp.components.identity.consents;

import org.greenrobot.eventbus.EventBus;

/**
 * Member injector: fills the fragment's eventBus field from its provider.
 */
public final class ConsentPageFragmentInjector implements e.a<ConsentPageFragment> {

    private final g.a.a<EventBus> eventBusProvider;

    public ConsentPageFragmentInjector(g.a.a<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static e.a<ConsentPageFragment> create(g.a.a<EventBus> eventBusProvider) {
        return new ConsentPageFragmentInjector(eventBusProvider);
    }

    @Override
    public void a(ConsentPageFragment instance) {
        // Null is rejected early so injection never half-completes.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
    }
}
