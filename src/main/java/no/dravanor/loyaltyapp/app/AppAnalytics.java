package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

import shared.loyalty.lib.modules.analytics.api.Analytics;

/**
 * 分析跟踪
 */
public final class AppAnalytics implements Analytics {

    private final DmpTracker tracker;

    public AppAnalytics(DmpTracker tracker) {
        h.v.d.i_2.e(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void flush() {
        tracker.flush();
    }

    public void onAppOpened() {
        // The event names are fixed strings; renaming them splits the tracked data.
        tracker.track("app:open");
    }

    public final void onCustomerWebsiteOpened() {
        tracker.track("customer_website:open");
    }

}
