/*
 * Forwards the opening-hours event as the bare name opening_hours:open to the DmpTracker given at
 * construction, which must not be null, and passes flush straight through.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.OpeningHoursEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class OpeningHoursTracker implements OpeningHoursEvents {
    private final DmpTracker tracker;

    public OpeningHoursTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void openOpeningHours() {
        this.tracker.track("opening_hours:open");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }
}
