/*
 * Immutable holder handed to the articles feature. The constructor stores each argument as given,
 * with no null or URL checks, and the getters return those same references. ConfigModule fills it
 * with the shared HTTP client, session, refresh delegate and logout operation, so articles
 * requests use the same session handling as the other features.
 */
package no.dravanor.loyaltyapp.components.articles;

import app.navigation.drawer.NavigationToggleFactory;
import app.tracking.events.ArticleEvents;
import no.dravanor.loyaltyapp.components.articles.article.WebDetailsConfig;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import okhttp3.OkHttpClient;

/**
 * What the articles screens need from the app: the articles API, the session, the drawer, the
 * tracker and how articles open.
 */
public final class ArticlesConfig {
    /**
     * Base URL for ArticlesApi. Retrofit resolves relative paths such as
     * collections/{collection}/categories against it, so it needs a trailing slash, which
     * ConfigModule's default has.
     */
    private final String apiBaseUrl;
    private final OkHttpClient okHttpClient;
    private final IdentityLoader sessionProvider;
    /**
     * ConfigModule passes the same ContactTypeSelector to the identity, offers and refer-a-friend
     * configs, so all of them use one token-refresh path.
     */
    private final ContactTypeSelector refreshTokenDelegate;
    private final PostLogoutOperation postLogoutOperation;
    /**
     * Holds a factory rather than a navigator, so a login navigator is created only when needed;
     * ConfigModule passes LoginNavigator::new.
     */
    private final IdentityNavigatorFactory loginNavigatorFactory;
    private final NavigationToggleFactory navigationFactory;
    private final ArticleEvents analytics;
    /**
     * ConfigModule passes false here.
     */
    private final boolean allowUnauthenticated;
    private final WebDetailsConfig webDetailsConfig;

    public ArticlesConfig(String apiBaseUrl, OkHttpClient okHttpClient, IdentityLoader sessionProvider,
            ContactTypeSelector refreshTokenDelegate, PostLogoutOperation postLogoutOperation,
            IdentityNavigatorFactory loginNavigatorFactory, NavigationToggleFactory navigationFactory,
            ArticleEvents analytics, boolean allowUnauthenticated, WebDetailsConfig webDetailsConfig) {
        this.apiBaseUrl = apiBaseUrl;
        this.okHttpClient = okHttpClient;
        this.sessionProvider = sessionProvider;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.postLogoutOperation = postLogoutOperation;
        this.loginNavigatorFactory = loginNavigatorFactory;
        this.navigationFactory = navigationFactory;
        this.analytics = analytics;
        this.allowUnauthenticated = allowUnauthenticated;
        this.webDetailsConfig = webDetailsConfig;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public IdentityLoader getSessionProvider() {
        return sessionProvider;
    }

    public ContactTypeSelector getRefreshTokenDelegate() {
        return refreshTokenDelegate;
    }

    public PostLogoutOperation getPostLogoutOperation() {
        return postLogoutOperation;
    }

    public IdentityNavigatorFactory getLoginNavigatorFactory() {
        return loginNavigatorFactory;
    }

    public NavigationToggleFactory getNavigationFactory() {
        return navigationFactory;
    }

    public ArticleEvents getAnalytics() {
        return analytics;
    }

    /** Whether a guest may open an article. */
    public boolean isAllowUnauthenticated() {
        return allowUnauthenticated;
    }

    public WebDetailsConfig getWebDetailsConfig() {
        return webDetailsConfig;
    }
}
