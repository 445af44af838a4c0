/*
 * Wires the application graph from an AppModule and a ConfigModule. build checks the AppModule and
 * makes the ConfigModule from its application. initialize then wraps each provisioning call in a
 * DoubleCheck provider, so the HTTP client, tracker, authenticator, listeners and the rest are
 * created once, on the first get(), and then shared. Providers reach one another through fields
 * read inside their lambdas. The feature-config accessors call ConfigModule again on every call,
 * passing in the shared pieces.
 */
package no.dravanor.loyaltyapp.app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.links.Config;
import app.links.core.AppOpenListener;
import app.links.core.LinkProcessor;
import app.navigation.drawer.NavigationToggleFactory;
import app.resources.LocaleProvider;
import no.dravanor.loyaltyapp.app.App;
import no.dravanor.loyaltyapp.app.AppAnalytics;
import no.dravanor.loyaltyapp.app.NavigationItems;
import no.dravanor.loyaltyapp.app.SessionLogoutListener;
import no.dravanor.loyaltyapp.app.SessionNavigationListener;
import no.dravanor.loyaltyapp.app.di.module.AppModule;
import no.dravanor.loyaltyapp.app.di.module.ConfigModule;
import no.dravanor.loyaltyapp.app.oauth.UserAgentHeader;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.msisdn.IdentityStore;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.pusher.PushNotifications;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;
import okhttp3.OkHttpClient;
import shared.loyalty.lib.modules.config.AppConfig;
import shared.loyalty.lib.modules.referral.ReferralConfig;
import shared.loyalty.lib.modules.tracking.SharedConfig;

/**
 * Object graph behind AppComponent. Everything in it is one per application, as AppModule's
 * AppScope provisions are.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider field is assigned once in initialize and never replaced.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<DmpTracker> dmpTrackerProvider;
    private Provider<DmpConfig> dmpConfigProvider;
    private Provider<IdentityStore> identityStoreProvider;
    private Provider<Authenticator> authenticatorProvider;
    private Provider<ContactTypeSelector> refreshTokenDelegateProvider;
    private Provider<UserAgentHeader> userAgentHeaderProvider;
    /**
     * Named for LocaleProvider, but filled from app::provideLogger.
     */
    private Provider<LocaleProvider> localeProvider;
    private Provider<NavigationToggleFactory> navigationFactoryProvider;
    private Provider<NavigationItems> navigationItemsProvider;
    private Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;
    private Provider<PostLogoutOperation> postLogoutOperationProvider;
    private Provider<IdentityConfig> identityConfigProvider;
    private Provider<LinkProcessor> linkProcessorProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;
    private Provider<AppOpenListener> appOpenListener;
    /**
     * Kept as a field because the accessors call it long after initialize returns.
     */
    private ConfigModule configModule;

    private DaggerAppComponent(Builder builder) {
        // After construction the wiring is complete, but nothing is created until some provider is
        // first read.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppModule app = builder.appModule;
        final ConfigModule configs = builder.configModule;
        this.configModule = configs;
        // Read once here and captured by the lambdas below, so every provider that takes the
        // application gets this one instance.
        App application = app.provideApplication();
        // The lambdas read sibling fields only when they are first resolved, and nothing is
        // resolved during initialize, so the assignment order does not affect the result. Each
        // dependency is still assigned before the providers that use it.
        this.okHttpClientProvider = DoubleCheck.provider(app::getOkHttpClient);
        // The DMP config is built over the shared client, and the tracker on the next line
        // receives this same config.
        this.dmpConfigProvider = DoubleCheck.provider(() -> configs.provideDmpConfig(okHttpClientProvider.get()));
        this.dmpTrackerProvider = DoubleCheck.provider(() -> app.provideDmpTracker(application, dmpConfigProvider.get()));
        this.identityStoreProvider = DoubleCheck.provider(configs::provideIdentityStore);
        // Through DoubleCheck, Authenticator.getInstance is called at most once per graph, always
        // with the shared identity store.
        this.authenticatorProvider = DoubleCheck.provider(() -> Authenticator.getInstance(application, identityStoreProvider.get()));
        this.userAgentHeaderProvider = DoubleCheck.provider(() -> app.provideUserAgentHeader(application));
        // The refresh API and the Gson it takes are made inside this lambda and held nowhere else.
        // Only the ContactTypeSelector it yields is memoised, so they are built at most once.
        this.refreshTokenDelegateProvider = DoubleCheck.provider(() -> app.provideTokenAuthenticator(
                app.provideRefreshTokenApi(okHttpClientProvider.get(), app.provideGson()), application,
                identityStoreProvider.get(), userAgentHeaderProvider.get()));
        // This result is what later fills the first argument of provideIdentityConfig and the
        // locale slot of provideLinksConfig.
        this.localeProvider = DoubleCheck.provider(app::provideLogger);
        this.navigationFactoryProvider = DoubleCheck.provider(app::provideActivityNavigator);
        // The navigation items come from provideAppConfig with the authenticator, so reading them
        // first resolves the authenticator and the identity store.
        this.navigationItemsProvider = DoubleCheck.provider(() -> app.provideAppConfig(authenticatorProvider.get()));
        // Both session listeners hold the same memoised NavigationItems, so a switch made by one
        // is seen through the other.
        this.postAuthenticationOperationProvider = DoubleCheck.provider(() -> new SessionNavigationListener(navigationItemsProvider.get()));
        this.postLogoutOperationProvider = DoubleCheck.provider(() -> new SessionLogoutListener(authenticatorProvider.get(), navigationItemsProvider.get()));
        // Resolving this provider first resolves eight others, including both session listeners,
        // so the first identityConfig() or offersConfig() call builds a large part of the graph.
        this.identityConfigProvider = DoubleCheck.provider(() -> configs.provideIdentityConfig(localeProvider.get(),
                dmpTrackerProvider.get(), refreshTokenDelegateProvider.get(), userAgentHeaderProvider.get(),
                okHttpClientProvider.get(), navigationFactoryProvider.get(), postAuthenticationOperationProvider.get(),
                postLogoutOperationProvider.get()));
        // One link processor per graph, handed to both offersConfig and linksConfig.
        this.linkProcessorProvider = DoubleCheck.provider(() -> configs.provideLinkProcessor(okHttpClientProvider.get()));
        this.appAnalyticsProvider = DoubleCheck.provider(() -> app.createAnalytics(dmpTrackerProvider.get()));
        // The welcome navigator made here is what linksConfig receives as its app-open listener.
        this.appOpenListener = DoubleCheck.provider(() -> app.provideWelcomeNavigator(application));
    }

    @Override
    public IdentityLoader identityLoader() {
        // Returns the same memoised Authenticator that the feature configs receive, so the
        // identity loader and the configs share one session object.
        return authenticatorProvider.get();
    }

    @Override
    public PushNotifications sessionManager() {
        // Not built by this graph. The INSTANCE singleton is returned as is.
        return PushNotifications.INSTANCE;
    }

    @Override
    public PushConfig pushConfig() {
        // No memoisation. ConfigModule is asked again on every call.
        return configModule.providePushConfig();
    }

    @Override
    public IdentityConfig identityConfig() {
        return identityConfigProvider.get();
    }

    @Override
    public VcsConfig vcsConfig() {
        // A new config on each call, though the tracker and client inside it are the shared ones.
        return configModule.provideVcsConfig(dmpTrackerProvider.get(), okHttpClientProvider.get());
    }

    @Override
    public ShopConfig shopConfig() {
        return configModule.provideShopConfig(okHttpClientProvider.get(), authenticatorProvider.get(),
                navigationFactoryProvider.get(), dmpTrackerProvider.get());
    }

    @Override
    public ReferFriendConfig referFriendConfig() {
        // Takes the memoised SessionLogoutListener, the same post-logout operation that the
        // articles and offers configs get.
        return configModule.provideReferFriendConfig(okHttpClientProvider.get(), authenticatorProvider.get(),
                refreshTokenDelegateProvider.get(), postLogoutOperationProvider.get(), dmpTrackerProvider.get());
    }

    @Override
    public WelcomeConfig welcomeConfig() {
        return configModule.provideWelcomeConfig(dmpTrackerProvider.get());
    }

    @Override
    public AppConfig appConfig() {
        // Builds the shared-library AppConfig from the navigator factory, tracker, authenticator
        // and refresh selector. The result is not kept.
        return configModule.provideAppConfig(navigationFactoryProvider.get(), dmpTrackerProvider.get(),
                authenticatorProvider.get(), refreshTokenDelegateProvider.get());
    }

    @Override
    public SharedConfig sharedConfig() {
        return configModule.provideSharedConfig();
    }

    @Override
    public ArticlesConfig articlesConfig() {
        return configModule.provideArticlesConfig(okHttpClientProvider.get(), authenticatorProvider.get(),
                refreshTokenDelegateProvider.get(), postLogoutOperationProvider.get(), navigationFactoryProvider.get(),
                dmpTrackerProvider.get());
    }

    @Override
    public DmpConfig dmpConfig() {
        // Returns the memoised DMP config, the same one the tracker was built with.
        return dmpConfigProvider.get();
    }

    @Override
    public ReferralConfig referralConfig() {
        return configModule.provideReferralConfig();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public no.dravanor.loyaltyapp.components.offers.AppConfig offersConfig() {
        // Resolves identityConfig first, which pulls in the session listeners and the tracker
        // before the offers config is made.
        return configModule.provideOffersConfig(identityConfigProvider.get(), okHttpClientProvider.get(),
                authenticatorProvider.get(), refreshTokenDelegateProvider.get(), postLogoutOperationProvider.get(),
                navigationFactoryProvider.get(), dmpTrackerProvider.get(), linkProcessorProvider.get());
    }

    @Override
    public app.shop.support.AppConfig openingHoursConfig() {
        return configModule.provideOpeningHoursConfig(navigationFactoryProvider.get(), dmpTrackerProvider.get(), okHttpClientProvider.get());
    }

    @Override
    public Config linksConfig() {
        // Combines the link processor shared with offersConfig, the welcome navigator and the
        // provideLogger result. The config itself is rebuilt on each call.
        return configModule.provideLinksConfig(dmpTrackerProvider.get(), appOpenListener.get(), linkProcessorProvider.get(),
                localeProvider.get(), authenticatorProvider.get());
    }

    @Override
    public AppAnalytics appAnalytics() {
        // Memoised, and built over the shared tracker.
        return appAnalyticsProvider.get();
    }

    @Override
    public NavigationItems navigationItems() {
        return navigationItemsProvider.get();
    }

    @Override
    public PostAuthenticationOperation postAuthenticationOperation() {
        return postAuthenticationOperationProvider.get();
    }

    /**
     * Only appModule can be set, and configModule stays null until build fills it.
     */
    public static final class Builder {
        private AppModule appModule;
        private ConfigModule configModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module fails here at once, through Preconditions, rather than later in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Without an AppModule there is no application to make the ConfigModule from, so build
            // stops with IllegalStateException.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (configModule == null) {
                // No setter fills configModule, so this branch runs on every build and makes the
                // ConfigModule from the AppModule's application.
                configModule = new ConfigModule(appModule.provideApplication());
            }
            // initialize copies the modules out of the builder, so later changes to the builder do
            // not reach this graph. A second build() yields a separate graph with its own memoised
            // providers.
            return new DaggerAppComponent(this);
        }
    }
}
