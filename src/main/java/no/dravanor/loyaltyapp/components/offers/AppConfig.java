/*
 * Carries the settings and collaborators the offers screens need, passed in once through the
 * constructor and read back through getters. Every field is final and set exactly as given.
 * Nothing is checked, defaulted or copied, so null arguments come back as null. Each getter
 * returns the very object the caller supplied, shared rather than duplicated.
 */
package no.dravanor.loyaltyapp.components.offers;

import java.util.Locale;

import app.links.core.LinkProcessor;
import app.navigation.drawer.NavigationToggleFactory;
import app.tracking.events.AnalyticsTracker;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.tools.ActivationMethod;
import okhttp3.OkHttpClient;

/**
 * What the offers screens need from the app: the offers API and its client credentials, the
 * session, the drawer, the tracker, the link handling, and how offers are activated.
 */
public final class AppConfig {
    private final String apiBaseUrl;
    /**
     * The client's credential, held as a plain string for as long as this object lives.
     */
    private final String clientAuthToken;
    private final String userAgent;
    private final Locale locale;
    private final OkHttpClient okHttpClient;
    private final IdentityLoader sessionProvider;
    private final ContactTypeSelector refreshTokenDelegate;
    private final PostLogoutOperation postLogoutOperation;
    private final IdentityNavigatorFactory loginNavigatorFactory;
    private final NavigationToggleFactory navigationFactory;
    private final AnalyticsTracker analytics;
    private final LinkProcessor linkProcessor;
    private final ActivationMethod activationMethod;
    /**
     * Fixed at construction with no setter, so turning the collections strip on or off needs a new
     * AppConfig.
     */
    private final boolean hasCollections;

    /**
     * apiBaseUrl, clientAuthToken and userAgent are consecutive String parameters, so swapping two
     * of them still compiles; only the argument order tells them apart.
     */
    public AppConfig(String apiBaseUrl, String clientAuthToken, String userAgent, Locale locale,
            OkHttpClient okHttpClient, IdentityLoader sessionProvider, ContactTypeSelector refreshTokenDelegate,
            PostLogoutOperation postLogoutOperation, IdentityNavigatorFactory loginNavigatorFactory,
            NavigationToggleFactory navigationFactory, AnalyticsTracker analytics, LinkProcessor linkProcessor,
            ActivationMethod activationMethod, boolean hasCollections) {
        this.apiBaseUrl = apiBaseUrl;
        this.clientAuthToken = clientAuthToken;
        this.userAgent = userAgent;
        // Kept as one Locale for the object's whole life, so a later language change is not seen
        // until a new AppConfig is made.
        this.locale = locale;
        this.okHttpClient = okHttpClient;
        this.sessionProvider = sessionProvider;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.postLogoutOperation = postLogoutOperation;
        this.loginNavigatorFactory = loginNavigatorFactory;
        this.navigationFactory = navigationFactory;
        this.analytics = analytics;
        this.linkProcessor = linkProcessor;
        this.activationMethod = activationMethod;
        this.hasCollections = hasCollections;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getClientAuthToken() {
        return clientAuthToken;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** The language the offers' texts are asked for in. */
    public Locale locale() {
        return locale;
    }

    /**
     * Returns the shared client itself, so anything built on it shares its connection pool and
     * settings.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public IdentityLoader getSessionProvider() {
        return sessionProvider;
    }

    public ContactTypeSelector getRefreshTokenDelegate() {
        return refreshTokenDelegate;
    }

    /**
     * The operation is handed out as is; this class never runs it.
     */
    public PostLogoutOperation getPostLogoutOperation() {
        return postLogoutOperation;
    }

    public IdentityNavigatorFactory getLoginNavigatorFactory() {
        return loginNavigatorFactory;
    }

    public NavigationToggleFactory getNavigationFactory() {
        return navigationFactory;
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    public LinkProcessor getLinkProcessor() {
        return linkProcessor;
    }

    public ActivationMethod getActivationMethod() {
        return activationMethod;
    }

    /** Whether the offers list shows its collections strip. */
    public boolean getHasCollections() {
        return hasCollections;
    }
}
