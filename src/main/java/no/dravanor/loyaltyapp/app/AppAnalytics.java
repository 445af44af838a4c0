/*
 * Event sink that forwards app events to a DmpTracker under fixed event names and passes flush
 * calls through to it.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

import app.tracking.events.EventSink;

/**
 * 分析跟踪
 */
public final class AppAnalytics implements EventSink {

    /**
     * The only destination for events; the constructor rejects null.
     */
    private final DmpTracker tracker;

    public AppAnalytics(DmpTracker tracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void flush() {
        tracker.flush();
    }

    public void onAppOpened() {
        tracker.track("app:open");
    }

    public final void onCustomerWebsiteOpened() {
        tracker.track("customer_website:open");
    }

}
