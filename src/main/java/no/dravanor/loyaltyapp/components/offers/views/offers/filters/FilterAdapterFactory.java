/*
 * Builds a FilterAdapter for Dagger by calling its no-argument constructor and then running the
 * given members injector on the new instance.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FilterAdapterFactory implements Factory<FilterAdapter> {
    private final MembersInjector<FilterAdapter> membersInjector;

    public FilterAdapterFactory(MembersInjector<FilterAdapter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public FilterAdapter get() {
        // Each get call creates a new adapter, so callers of this factory do not share one.
        FilterAdapter instance = new FilterAdapter();
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<FilterAdapter> create(MembersInjector<FilterAdapter> membersInjector) {
        return new FilterAdapterFactory(membersInjector);
    }

}
