/*
 * Reports update-prompt events as bare vcs: event names on one DmpTracker given at construction:
 * opening the prompt, clicking or declining a forced update, and clicking or postponing an
 * optional one. None of them carries properties, and only flush, which forwards, asks the tracker
 * to flush.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.UpdateEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class UpdateTracker implements UpdateEvents {
    private final DmpTracker tracker;

    public UpdateTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void openUpdate() {
        this.tracker.track("vcs:open");
    }

    @Override
    public void clickForcedUpdate() {
        this.tracker.track("vcs:forced_update_clicked");
    }

    @Override
    public void declineForcedUpdate() {
        this.tracker.track("vcs:forced_update_declined");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }

    @Override
    public void postponeOptionalUpdate() {
        this.tracker.track("vcs:optional_update_postponed");
    }

    @Override
    public void clickOptionalUpdate() {
        this.tracker.track("vcs:optional_update_clicked");
    }
}
