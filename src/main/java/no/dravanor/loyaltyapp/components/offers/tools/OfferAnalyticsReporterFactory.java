/*
 * Dagger factory that builds a new OfferAnalyticsReporter on each get call. It resolves the
 * tracker and the filters manager from their providers at that moment, not when the factory is
 * constructed. Whether the two dependencies are shared between reporters depends on how those
 * providers are scoped.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking.events.AnalyticsTracker;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

public final class OfferAnalyticsReporterFactory implements Factory<OfferAnalyticsReporter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<FiltersManager> filtersManagerProvider;

  public OfferAnalyticsReporterFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<FiltersManager> filtersManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.filtersManagerProvider = filtersManagerProvider;
  }

  @Override
  public OfferAnalyticsReporter get() {
    // Each call constructs a new reporter; this factory caches nothing.
    return new OfferAnalyticsReporter(analyticsProvider.get(), filtersManagerProvider.get());
  }

  public static Factory<OfferAnalyticsReporter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<FiltersManager> filtersManagerProvider) {
    // Static entry point that wraps the two providers in a new factory.
    return new OfferAnalyticsReporterFactory(analyticsProvider, filtersManagerProvider);
  }
}
