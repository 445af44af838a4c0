/*
 * Reports an opened web page as webpage:open, with its name under the name key, on one DmpTracker
 * given at construction; flush forwards.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.WebpageEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class WebpageTracker implements WebpageEvents {
    private final DmpTracker tracker;

    public WebpageTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override public void flush() {
        this.tracker.flush();
    }

    @Override public void openWebpage(String name) {
        // A null name throws here before any properties are built, so no event is tracked.
        Intrinsics.checkParameterIsNotNull(name, "name");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put("name", name);
        dmpTracker.track("webpage:open", properties);
    }
}
