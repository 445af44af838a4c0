/*
 * Declares what the application graph hands out: the identity loader, push handling, per-feature
 * configs, the shared HTTP client, analytics, navigation items and the post-authentication step.
 * DaggerAppComponent implements every method. Some return memoised single instances, while the
 * feature configs are built anew on each call, so callers that need one shared config object
 * should hold on to the result.
 */
package no.dravanor.loyaltyapp.app.di.component;

import app.links.Config;
import no.dravanor.loyaltyapp.app.AppAnalytics;
import no.dravanor.loyaltyapp.app.NavigationItems;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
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
 * The application's object graph: the session, the configs the App hands out, and what the
 * screens' components take from it.
 */
public interface AppComponent {

    /**
     * In DaggerAppComponent this is the memoised Authenticator.
     */
    IdentityLoader identityLoader();

    /** Told the session of a member who is signed in. */
    PushNotifications sessionManager();

    PushConfig pushConfig();

    IdentityConfig identityConfig();

    VcsConfig vcsConfig();

    ShopConfig shopConfig();

    ReferFriendConfig referFriendConfig();

    WelcomeConfig welcomeConfig();

    /**
     * The shared-library AppConfig, unlike the two differently packaged AppConfig types further
     * down.
     */
    AppConfig appConfig();

    SharedConfig sharedConfig();

    ArticlesConfig articlesConfig();

    DmpConfig dmpConfig();

    ReferralConfig referralConfig();

    OkHttpClient okHttpClient();

    /**
     * Fully qualified because the name AppConfig already refers to the shared-library type in this
     * file.
     */
    no.dravanor.loyaltyapp.components.offers.AppConfig offersConfig();

    /**
     * Another AppConfig, from the shop support package, so it is named by its full path too.
     */
    app.shop.support.AppConfig openingHoursConfig();

    /**
     * Config of the link handling, made from the link processor, tracker, locale provider and
     * authenticator in the implementation.
     */
    Config linksConfig();

    AppAnalytics appAnalytics();

    NavigationItems navigationItems();

    /**
     * The same SessionNavigationListener that identityConfig receives.
     */
    PostAuthenticationOperation postAuthenticationOperation();
}
