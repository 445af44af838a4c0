/*
 * Immutable value object holding the settings and collaborators the opening-hours code is
 * configured with. The primary constructor rejects null for every reference argument, and a second
 * constructor fills in the display mode and time-format flag from a bit mask. equals, hashCode and
 * toString cover all eight fields, so two configs built from the same values compare equal and
 * hash alike. The two nested enums give the only allowed values for the scraper version and the
 * display mode.
 */
package app.shop.support;

import app.tracking.events.OpeningHoursEvents;
import app.navigation.drawer.NavigationToggleFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class AppConfig {
    private final OpeningHoursEvents analytics;
    private final NavigationToggleFactory mainNavigationActivityDelegateFactory;
    private final OkHttpClient okHttpClient;
    private final String apiBaseUrl;
    private final String apiKey;
    private final ScrapperVersion scrapperVersion;
    /**
     * Defaults to DisplayMode.TODAY when left out through the mask constructor.
     */
    private final DisplayMode exceptionalShops;
    /**
     * Primitive, so it has no null check; defaults to false through the mask constructor.
     */
    private final boolean formatTime12H;

    public AppConfig(NavigationToggleFactory mainNavigationActivityDelegateFactory, OpeningHoursEvents analytics, OkHttpClient okHttpClient, String apiBaseUrl, String apiKey, ScrapperVersion scrapperVersion, DisplayMode exceptionalShops, boolean formatTime12H) {
        super();
        // Each check throws as soon as a reference argument is null, so a constructed AppConfig
        // never holds null in those seven fields.
        Intrinsics.checkNotNullParameter(mainNavigationActivityDelegateFactory, "mainNavigationActivityDelegateFactory");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(scrapperVersion, "scrapperVersion");
        Intrinsics.checkNotNullParameter(exceptionalShops, "exceptionalShops");
        this.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
        this.analytics = analytics;
        this.okHttpClient = okHttpClient;
        this.apiBaseUrl = apiBaseUrl;
        this.apiKey = apiKey;
        this.scrapperVersion = scrapperVersion;
        this.exceptionalShops = exceptionalShops;
        this.formatTime12H = formatTime12H;
    }

    // Default-arguments constructor: bit 64 of the mask defaults exceptionalShops, bit 128 defaults formatTime12H
    public AppConfig(NavigationToggleFactory mainNavigationActivityDelegateFactory, OpeningHoursEvents analytics, OkHttpClient okHttpClient, String apiBaseUrl, String apiKey, ScrapperVersion scrapperVersion, DisplayMode exceptionalShops, boolean formatTime12H, int mask, DefaultConstructorMarker marker) {
        // Example: mask 192 sets both bits, so TODAY and false replace whatever was passed, even a
        // null exceptionalShops, which then passes the primary constructor's null check; mask 0
        // passes every argument through unchanged.
        this(mainNavigationActivityDelegateFactory, analytics, okHttpClient, apiBaseUrl, apiKey, scrapperVersion,
                (mask & 64) != 0 ? DisplayMode.TODAY : exceptionalShops,
                (mask & 128) != 0 ? false : formatTime12H);
    }

    public final OpeningHoursEvents getAnalytics() {
        return this.analytics;
    }

    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final DisplayMode getExceptionalShops() {
        return this.exceptionalShops;
    }

    public final boolean getFormatTime12H() {
        return this.formatTime12H;
    }

    /**
     * Two configs are equal only if all eight fields are equal, including the OkHttpClient and
     * OpeningHoursEvents instances, which compare by their own equals.
     */
    @Override
    public boolean equals(Object other) {
        boolean result;
        // The same reference short-circuits to true without comparing fields.
        if (this != other) {
            // Breaking out of the labeled block skips the false return and reaches the shared true
            // result; a non-AppConfig or any differing field returns false.
            equal: {
                if (other instanceof AppConfig) {
                    AppConfig config = (AppConfig) other;
                    if (Intrinsics.areEqual(this.mainNavigationActivityDelegateFactory, config.mainNavigationActivityDelegateFactory) && Intrinsics.areEqual(this.analytics, config.analytics) && Intrinsics.areEqual(this.okHttpClient, config.okHttpClient) && Intrinsics.areEqual(this.apiBaseUrl, config.apiBaseUrl) && Intrinsics.areEqual(this.apiKey, config.apiKey) && Intrinsics.areEqual(this.scrapperVersion, config.scrapperVersion) && Intrinsics.areEqual(this.exceptionalShops, config.exceptionalShops) && this.formatTime12H == config.formatTime12H) {
                        break equal;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    public final NavigationToggleFactory getMainNavigationActivityDelegateFactory() {
        return this.mainNavigationActivityDelegateFactory;
    }

    public final OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    public final ScrapperVersion getScrapperVersion() {
        return this.scrapperVersion;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and the result equals the usual 31-based polynomial
        // ((h1*31+h2)*31+...+h7)*31+flag, computed with silent int overflow.
        NavigationToggleFactory factory = this.mainNavigationActivityDelegateFactory;
        int fieldHash;
        if (factory != null) {
            fieldHash = factory.hashCode();
        } else {
            fieldHash = 0;
        }

        int result = 31 * fieldHash;
        OpeningHoursEvents analytics = this.analytics;
        if (analytics != null) {
            fieldHash = analytics.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        OkHttpClient client = this.okHttpClient;
        if (client != null) {
            fieldHash = client.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        String text = this.apiBaseUrl;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        text = this.apiKey;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        ScrapperVersion version = this.scrapperVersion;
        if (version != null) {
            fieldHash = version.hashCode();
        } else {
            fieldHash = 0;
        }

        result = 31 * (result + fieldHash);
        DisplayMode mode = this.exceptionalShops;
        // Reset to 0 first so a null display mode contributes 0, as in the earlier branches.
        fieldHash = 0;
        if (mode != null) {
            fieldHash = mode.hashCode();
        }

        // Example: if every field hashes to 0, the method returns 1 when formatTime12H is true and
        // 0 when it is false.
        int flag = this.formatTime12H ? 1 : 0;

        // The flag is added after the last multiply, so the two boolean values give hashes exactly
        // 1 apart.
        return flag + (result + fieldHash) * 31;
    }

    @Override
    public String toString() {
        return "AppConfig(mainNavigationActivityDelegateFactory=" + this.mainNavigationActivityDelegateFactory + ", analytics=" + this.analytics + ", okHttpClient=" + this.okHttpClient + ", apiBaseUrl=" + this.apiBaseUrl + ", apiKey=" + this.apiKey + ", scrapperVersion=" + this.scrapperVersion + ", exceptionalShops=" + this.exceptionalShops + ", formatTime12H=" + this.formatTime12H + ")";
    }

    public static enum DisplayMode {
        TODAY,
        SCHEDULE
    }

    public static enum ScrapperVersion {
        OLD_SCRAPPER,
        NEW_SCRAPPER
    }
}
