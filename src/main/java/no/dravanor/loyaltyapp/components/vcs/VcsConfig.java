/*
 * Holds, fixed at construction, the url VcsRequirement.init fetches the version JSON from, the
 * UpdateEvents that VcsActivity reports to, and the OkHttpClient that init sends that request
 * with.
 */
package no.dravanor.loyaltyapp.components.vcs;

import app.tracking.events.UpdateEvents;
import okhttp3.OkHttpClient;

/**
 * Where the app reads which versions it needs, and how the update screen reports.
 */
public final class VcsConfig {
    private final String versionsUrl;
    private final UpdateEvents analytics;
    private final OkHttpClient okHttpClient;

    public VcsConfig(String versionsUrl, UpdateEvents analytics, OkHttpClient okHttpClient) {
        this.versionsUrl = versionsUrl;
        this.analytics = analytics;
        this.okHttpClient = okHttpClient;
    }

    public String getVersionsUrl() {
        return versionsUrl;
    }

    public UpdateEvents getAnalytics() {
        return analytics;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
