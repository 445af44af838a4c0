/*
 * Reports welcome-page open and close events to one DmpTracker; closing sends the page index under
 * the page key. The constructor comes last in the class but still null-checks the tracker.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.WelcomePagesEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class WelcomePagesTracker implements WelcomePagesEvents {
    private final DmpTracker tracker;

    @Override
    public void closeWelcomePages(Integer pageIndex) {
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        // A null index throws a NullPointerException here, so the close event is never tracked
        // without a page; for example, closing on page 2 puts page=2.
        if (pageIndex == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        properties.put("page", pageIndex);
        dmpTracker.track("welcome_pages:close", properties);
    }

    @Override
    public void openWelcomePages() {
        this.tracker.track("welcome_pages:open");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }

    public WelcomePagesTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }
}
