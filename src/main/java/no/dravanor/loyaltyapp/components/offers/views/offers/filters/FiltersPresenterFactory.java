/*
 * A Dagger factory that builds a new FiltersPresenter on every get, with a FiltersManager and an
 * OfferAnalyticsReporter taken from their providers at that moment. Whether presenters share a
 * manager depends on what the manager provider returns.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import javax.inject.Provider;

import dagger.internal.Factory;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsReporter;

public final class FiltersPresenterFactory implements Factory<FiltersPresenter> {
    private final Provider<FiltersManager> filtersManagerProvider;
    private final Provider<OfferAnalyticsReporter> analyticsManagerProvider;

    public FiltersPresenterFactory(Provider<FiltersManager> filtersManagerProvider, Provider<OfferAnalyticsReporter> analyticsManagerProvider) {
        this.filtersManagerProvider = filtersManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public FiltersPresenter get() {
        return new FiltersPresenter(filtersManagerProvider.get(), analyticsManagerProvider.get());
    }

    /**
     * Only wraps the providers; nothing is built until get.
     */
    public static Factory<FiltersPresenter> create(Provider<FiltersManager> filtersManagerProvider, Provider<OfferAnalyticsReporter> analyticsManagerProvider) {
        return new FiltersPresenterFactory(filtersManagerProvider, analyticsManagerProvider);
    }
}
