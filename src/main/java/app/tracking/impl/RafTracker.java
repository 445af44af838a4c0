/*
 * Maps each of the six raf events to its own raf: event name with no properties, tracked on one
 * DmpTracker that is null-checked at construction. Nothing here flushes except flush itself, which
 * forwards to the tracker.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.RafEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class RafTracker implements RafEvents {
    private final DmpTracker tracker;

    public RafTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void copyRafLink() {
        this.tracker.track("raf:link_copied");
    }

    @Override
    public void declineRafConsent() {
        this.tracker.track("raf:consent_declined");
    }

    @Override
    public void confirmRafConsent() {
        this.tracker.track("raf:consent_confirmed");
    }

    @Override
    public void openRafConsent() {
        // Tracked as raf:consent_open; unlike the other five raf names here, it is not in past
        // tense.
        this.tracker.track("raf:consent_open");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }

    @Override
    public void clickRafInfo() {
        this.tracker.track("raf:info_clicked");
    }

    @Override
    public void shareRafLink() {
        this.tracker.track("raf:link_shared");
    }
}
