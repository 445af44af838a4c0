/*
 * Reports a clicked universal link to one DmpTracker as universal_link:click, with the url and
 * member id as properties; the url must not be null. flush forwards.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.UniversalLinkEvents;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class UniversalLinkTracker implements UniversalLinkEvents {
    private final DmpTracker tracker;

    public UniversalLinkTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override
    public void clickUniversalLink(String url, int memberId) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        // The key is uri even though the parameter is named url.
        properties.put("uri", url);
        // memberId is a plain int, so a value is always put. This key is camelCase, unlike the
        // member_id key that LoginTracker uses.
        properties.put("memberId", memberId);
        dmpTracker.track("universal_link:click", properties);
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }
}
