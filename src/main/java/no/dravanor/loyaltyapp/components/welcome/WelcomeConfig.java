/*
 * Bundles the welcome pages with the analytics receiver; equality and hash use both fields.
 */
package no.dravanor.loyaltyapp.components.welcome;

import app.tracking.events.WelcomePagesEvents;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WelcomeConfig {
    private final List<PageModel> pages;
    private final WelcomePagesEvents analytics;

    /**
     * Both arguments are rejected when null.
     */
    public WelcomeConfig(List<PageModel> pages, WelcomePagesEvents analytics) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.pages = pages;
        this.analytics = analytics;
    }

    public final WelcomePagesEvents getAnalytics() {
        return analytics;
    }

    public final List<PageModel> getPages() {
        return pages;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WelcomeConfig) {
                WelcomeConfig config = (WelcomeConfig) o;
                // Pages compare with List.equals, element by element in order, so two configs with
                // the same pages in a different order are unequal.
                if (Intrinsics.areEqual(pages, config.pages) && Intrinsics.areEqual(analytics, config.analytics)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<PageModel> list = pages;
        // Combined as 31 * pages hash + analytics hash; for hashes 2 and 5 the result is 2 * 31 +
        // 5 = 67.
        int i = (list != null ? list.hashCode() : 0) * 31;
        WelcomePagesEvents analytics = this.analytics;
        return i + (analytics != null ? analytics.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Config(pages=" + pages + ", analytics=" + analytics + ")";
    }
}
