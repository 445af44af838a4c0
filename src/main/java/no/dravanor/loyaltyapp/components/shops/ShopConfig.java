/*
 * Holds the shops screen's settings, fixed at construction and read through getters; the
 * constructor takes them in field order and checks none for null. The Application hands it over
 * through ShopConfigProvider, and DaggerShopsComponent keeps one instance per component.
 */
package no.dravanor.loyaltyapp.components.shops;

import app.navigation.drawer.NavigationToggleFactory;
import app.tracking.events.ShopEvents;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import okhttp3.OkHttpClient;

/**
 * What the shops screen needs from the app: the loyalty API, the session for favourites, the
 * drawer, the tracker, and which shop details the list shows.
 */
public final class ShopConfig {
    private final String apiBaseUrl;
    /**
     * Sent by LoyaltyApiInterceptor as the X-Api-Key header on each request.
     */
    private final String apiKey;
    private final OkHttpClient okHttpClient;
    /**
     * Its data decides both whether a member token goes with requests and whether favourites can
     * be kept; null data means no member is signed in.
     */
    private final IdentityLoader sessionProvider;
    /**
     * Creates the activity's drawer toggle in DaggerShopsComponent.inject.
     */
    private final NavigationToggleFactory navigationFactory;
    /**
     * Passed to the presenter, which records list opens, shop taps and a flush on detach.
     */
    private final ShopEvents analytics;
    private final boolean showShopsOpeningHours;
    private final boolean showShopsLogo;
    /**
     * Read by ShopsPresenterImpl.onShopClicked to choose between opening and calling a shop.
     */
    private final boolean shopsExtendedOptions;
    /**
     * Read by ShopInfoFormatter, which adds the shop's url to its details only when this is true.
     */
    private final boolean showShopWebsite;
    private final boolean useUglyShopsPositionHack;

    public ShopConfig(String apiBaseUrl, String apiKey, OkHttpClient okHttpClient, IdentityLoader sessionProvider,
            NavigationToggleFactory navigationFactory, ShopEvents analytics, boolean showShopsOpeningHours,
            boolean showShopsLogo, boolean shopsExtendedOptions, boolean showShopWebsite,
            boolean useUglyShopsPositionHack) {
        this.apiBaseUrl = apiBaseUrl;
        this.apiKey = apiKey;
        this.okHttpClient = okHttpClient;
        this.sessionProvider = sessionProvider;
        this.navigationFactory = navigationFactory;
        this.analytics = analytics;
        this.showShopsOpeningHours = showShopsOpeningHours;
        this.showShopsLogo = showShopsLogo;
        this.shopsExtendedOptions = shopsExtendedOptions;
        this.showShopWebsite = showShopWebsite;
        this.useUglyShopsPositionHack = useUglyShopsPositionHack;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public IdentityLoader getSessionProvider() {
        return sessionProvider;
    }

    public NavigationToggleFactory getNavigationFactory() {
        return navigationFactory;
    }

    public ShopEvents getAnalytics() {
        return analytics;
    }

    public boolean isShowShopsOpeningHours() {
        return showShopsOpeningHours;
    }

    public boolean isShowShopsLogo() {
        return showShopsLogo;
    }

    /** Whether a shop opens its details; otherwise a tap calls it. */
    public boolean isShopsExtendedOptions() {
        return shopsExtendedOptions;
    }

    public boolean isShowShopWebsite() {
        return showShopWebsite;
    }

    /** Whether a shop's position in the mall shows in the list. */
    public boolean isUseUglyShopsPositionHack() {
        return useUglyShopsPositionHack;
    }
}
