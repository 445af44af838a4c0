package no.dravanor.loyaltyapp.components.dmp.tracker;

import okhttp3.OkHttpClient;

/**
 * Where the tracker uploads its events, with which api key, over which client.
 */
public final class DmpConfig {
    private final String baseUrl;
    private final String apiKey;
    private final OkHttpClient okHttpClient;

    /**
     * The values are used only when a tracker is first built for an application. A later
     * getInstance with another config does not replace them.
     */
    public DmpConfig(String baseUrl, String apiKey, OkHttpClient okHttpClient) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.okHttpClient = okHttpClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
