/*
 * Builds one config object per feature from the Application, collaborators passed in by the
 * caller, and string values read through setting(). Most providers wrap the shared DmpTracker in a
 * feature-specific tracker. They pass on the same OkHttpClient, IdentityLoader,
 * ContactTypeSelector and PostLogoutOperation, so the features share one session and one
 * token-refresh path. Two providers depend on others: provideOffersConfig needs a built
 * IdentityConfig, and both it and provideLinksConfig take the LinkProcessor made by
 * provideLinkProcessor. Nothing is stored between calls; the module keeps only the Application.
 */
package no.dravanor.loyaltyapp.app.di.module;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import app.links.Config;
import app.links.PathConfig;
import app.links.core.AppOpenListener;
import app.links.core.LinkProcessor;
import app.links.core.PathMatcher;
import app.links.expand.LinkExpander;
import app.links.expand.LinkProcessorImpl;
import app.navigation.drawer.NavigationToggleFactory;
import app.resources.LocaleProvider;
import app.tracking.impl.ArticleTracker;
import app.tracking.impl.LoginTracker;
import app.tracking.impl.OfferTracker;
import app.tracking.impl.OpeningHoursTracker;
import app.tracking.impl.RafTracker;
import app.tracking.impl.ShopTracker;
import app.tracking.impl.UniversalLinkTracker;
import app.tracking.impl.UpdateTracker;
import app.tracking.impl.WebpageTracker;
import app.tracking.impl.WelcomePagesTracker;
import no.dravanor.loyaltyapp.app.LocaleHelper;
import no.dravanor.loyaltyapp.app.NewsActivity;
import no.dravanor.loyaltyapp.app.oauth.UserAgentHeader;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.article.WebDetailsConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.LoginMode;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginNavigator;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.msisdn.IdentityStore;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParserImpl;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity;
import no.dravanor.loyaltyapp.components.offers.tools.ActivationMethod;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendActivity;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.welcome.PageModel;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;
import no.dravanor.loyaltyapp.varyada.R;
import okhttp3.OkHttpClient;
import shared.loyalty.lib.modules.config.AppConfig;
import shared.loyalty.lib.modules.referral.ReferralConfig;
import shared.loyalty.lib.modules.tracking.SharedConfig;

/**
 * The configs the App hands out to its parts, built from settings. Each address or key is a
 * system property "loyalty.*" whose default is the app's production value, so a run can point the
 * app at another server.
 */
public final class ConfigModule {
    /**
     * Used only by locale(); no other member reads it.
     */
    private final Application application;

    public ConfigModule(Application application) {
        this.application = application;
    }

    /**
     * Prefixes name with "loyalty." and returns that system property, or defaultValue when it is
     * unset. For example, setting("raf.url", d) reads loyalty.raf.url. It is static and
     * package-private, so it works without a module instance.
     */
    static String setting(String name, String defaultValue) {
        return System.getProperty("loyalty." + name, defaultValue);
    }

    /**
     * Looked up on each call rather than stored, so every config gets the locale LocaleHelper
     * returns when that config is built.
     */
    private Locale locale() {
        return LocaleHelper.INSTANCE.getDefaultLocale(application);
    }

    /**
     * Both the endpoint and the key come from settings, and the DMP calls use the client given
     * here.
     */
    public DmpConfig provideDmpConfig(OkHttpClient client) {
        return new DmpConfig(setting("dmp.url", "https://dmp.varyada.example/"), setting("dmp.key", "YOUR_DMP_API_KEY"), client);
    }

    /**
     * Returns the default instance kept by MsisdnParserImpl rather than constructing one, so
     * repeated calls can hand out the same store.
     */
    public IdentityStore provideIdentityStore() {
        return MsisdnParserImpl.getDefaultInstance();
    }

    /**
     * Purely positional constructor call with many null, false and zero arguments, whose meaning
     * is fixed by IdentityConfig's parameter order. Same-typed neighbours can be swapped without a
     * compile error, so count positions carefully when adding or moving one. The last two int
     * arguments are each a set of single-bit flags joined with OR, since every operand is a power
     * of two.
     */
    @SuppressWarnings("unchecked")
    public IdentityConfig provideIdentityConfig(LocaleProvider localeProvider, DmpTracker tracker,
            ContactTypeSelector refreshTokenDelegate, UserAgentHeader userAgentHeader, OkHttpClient client,
            NavigationToggleFactory navigationFactory, PostAuthenticationOperation postAuthenticationOperation,
            PostLogoutOperation postLogoutOperation) {
        // LoginMode.valueOf throws IllegalArgumentException when loyalty.identity.loginMode names
        // no constant, and the match is case-sensitive: "Msisdn" works, "msisdn" fails. The user
        // agent is read once here as a plain string.
        return new IdentityConfig(localeProvider, null, setting("identity.client", "YOUR_CLIENT_ID"),
                setting("identity.authorization", "YOUR_CLIENT_AUTHORIZATION"),
                setting("identity.url", "https://loyalty-api.example/api"), null, null, new LoginTracker(tracker),
                refreshTokenDelegate, userAgentHeader.getValue(), client, navigationFactory, null, LoginNavigator::new,
                null, false, true, null, false, null, false, false, false, false, 0, 0, false, false, false, null,
                null, "+420", LoginMode.valueOf(setting("identity.loginMode", "Msisdn")), true, false, false, null, null, null,
                postAuthenticationOperation, null,
                postLogoutOperation, null, false, false, null, false, null, 0, false, false, null, true, 0,
                2 | 4096 | 16384 | 131072 | 524288 | 2097152 | 67108864 | 268435456 | 536870912 | 1073741824,
                16 | 32 | 64 | 256 | 1024 | 8192 | 16384 | 32768 | 65536 | 262144 | 524288 | 2097152, null);
    }

    /**
     * Unlike most providers, this takes no HTTP client and reads no settings. It wraps the tracker
     * for web pages and adds the current locale.
     */
    public AppConfig provideAppConfig(NavigationToggleFactory navigationFactory, DmpTracker tracker,
            IdentityLoader identityLoader, ContactTypeSelector refreshTokenDelegate) {
        return new AppConfig(navigationFactory, new WebpageTracker(tracker), identityLoader, refreshTokenDelegate, locale());
    }

    /**
     * The update-check endpoint comes from loyalty.vcs.url, with the shared tracker wrapped as an
     * UpdateTracker.
     */
    public VcsConfig provideVcsConfig(DmpTracker tracker, OkHttpClient client) {
        return new VcsConfig(setting("vcs.url", "https://loyalty-api.example/vcs/android"), new UpdateTracker(tracker), client);
    }

    /**
     * Only the push instance id is configurable here; no tracker or client is passed.
     */
    public PushConfig providePushConfig() {
        return new PushConfig(setting("push.instance", "YOUR_PUSH_INSTANCE_ID"));
    }

    /**
     * Three pages, each pairing a drawable with the string of the same number. Adding a page means
     * adding both resources and one more PageModel to this list.
     */
    public WelcomeConfig provideWelcomeConfig(DmpTracker tracker) {
        return new WelcomeConfig(Arrays.asList(
                new PageModel(R.drawable.welcome_page_1, R.string.welcome_page_1),
                new PageModel(R.drawable.welcome_page_2, R.string.welcome_page_2),
                new PageModel(R.drawable.welcome_page_3, R.string.welcome_page_3)),
                new WelcomePagesTracker(tracker));
    }

    public ShopConfig provideShopConfig(OkHttpClient client, IdentityLoader identityLoader,
            NavigationToggleFactory navigationFactory, DmpTracker tracker) {
        // The five trailing booleans are positional flags of ShopConfig. Check its constructor
        // before editing them, since a swap still compiles.
        return new ShopConfig(setting("shops.url", "https://loyalty-api.example/shops/"), setting("shops.key", "YOUR_SHOPS_API_KEY"),
                client, identityLoader, navigationFactory, new ShopTracker(tracker), true, true, false, true, true);
    }

    public ArticlesConfig provideArticlesConfig(OkHttpClient client, IdentityLoader identityLoader,
            ContactTypeSelector refreshTokenDelegate, PostLogoutOperation postLogoutOperation,
            NavigationToggleFactory navigationFactory, DmpTracker tracker) {
        // The false lands in ArticlesConfig's allowUnauthenticated slot, so
        // isAllowUnauthenticated() returns false. WebDetailsConfig gets true as its single
        // argument.
        return new ArticlesConfig(setting("articles.url", "https://loyalty-api.example/articles/"), client, identityLoader,
                refreshTokenDelegate, postLogoutOperation, LoginNavigator::new, navigationFactory, new ArticleTracker(tracker),
                false, new WebDetailsConfig(true));
    }

    public ReferFriendConfig provideReferFriendConfig(OkHttpClient client, IdentityLoader identityLoader,
            ContactTypeSelector refreshTokenDelegate, PostLogoutOperation postLogoutOperation, DmpTracker tracker) {
        // Built through a builder, so each value is named rather than positional. It shares the
        // session, refresh delegate and logout operation with the articles and offers configs.
        return ReferFriendConfig.builder()
                .setAnalytics(new RafTracker(tracker))
                .setEndpoint(setting("raf.url", "https://loyalty-api.example/raf/"))
                .setApiKey(setting("raf.key", "YOUR_RAF_API_KEY"))
                .setLocale(locale())
                .setLoginNavigatorFactory(LoginNavigator::new)
                .setOkHttpClient(client)
                .setPostLogoutOperation(postLogoutOperation)
                .setRefreshTokenDelegate(refreshTokenDelegate)
                .setSessionProvider(identityLoader)
                .build();
    }

    public no.dravanor.loyaltyapp.components.offers.AppConfig provideOffersConfig(IdentityConfig identityConfig,
            OkHttpClient client, IdentityLoader identityLoader, ContactTypeSelector refreshTokenDelegate,
            PostLogoutOperation postLogoutOperation, NavigationToggleFactory navigationFactory, DmpTracker tracker,
            LinkProcessor linkProcessor) {
        // Takes the client authorization and user-agent value from identityConfig instead of
        // reading settings again. Offers requests therefore carry the same values as identity
        // requests, and loyalty.identity.authorization affects both.
        return new no.dravanor.loyaltyapp.components.offers.AppConfig(setting("offers.url", "https://loyalty-api.example/offers/"),
                identityConfig.getApiClientAuthorization(), identityConfig.getUserAgentHeaderValue(), locale(), client,
                identityLoader, refreshTokenDelegate, postLogoutOperation, LoginNavigator::new, navigationFactory,
                new OfferTracker(tracker), linkProcessor, ActivationMethod.IMMEDIATE, true);
    }

    /**
     * The mall's hours come from the new scrapper; shops with other hours are listed by their
     * week.
     */
    public app.shop.support.AppConfig provideOpeningHoursConfig(NavigationToggleFactory navigationFactory, DmpTracker tracker,
            OkHttpClient client) {
        // Only the URL and key come from settings; the scrapper version, display mode and final
        // flag are fixed here.
        return new app.shop.support.AppConfig(navigationFactory, new OpeningHoursTracker(tracker), client,
                setting("openingHours.url", "https://loyalty-api.example/opening-hours/"),
                setting("openingHours.key", "YOUR_OPENING_HOURS_API_KEY"), app.shop.support.AppConfig.ScrapperVersion.NEW_SCRAPPER,
                app.shop.support.AppConfig.DisplayMode.SCHEDULE, false);
    }

    /**
     * Links to the mall's site open the app's screens; short links under "go" are expanded first.
     */
    public LinkProcessor provideLinkProcessor(OkHttpClient client) {
        // Each PathMatcher pairs a pattern with the screen it opens. The patterns ending in (/.*)?
        // accept both the bare section, such as "shops", and any subpath, such as "shops/123". The
        // other patterns name a single path only.
        PathConfig paths = new PathConfig(Arrays.asList(
                new PathMatcher("coupons(/.*)?", OffersActivity.class),
                new PathMatcher("news(/.*)?", NewsActivity.class),
                new PathMatcher("shops(/.*)?", ShopCollectionActivity.class),
                new PathMatcher("refer-a-friend", ReferFriendActivity.class),
                new PathMatcher("member-card", MemberCardQrCodeActivity.class),
                new PathMatcher("profile", ProfileActivity.class),
                new PathMatcher("opening-hours", OpeningHoursActivity.class),
                new PathMatcher("verify-msisdn", VerifyMsisdnLinkActivity.class),
                new PathMatcher("login", LoginActivity.class)), "go", "app");
        // Only the one host from loyalty.links.host is accepted, as a one-element immutable list.
        // The expander gets the shared client so it can resolve short links over HTTP.
        return new LinkProcessorImpl(paths, new LinkExpander(client),
                Collections.singletonList(setting("links.host", "www.varyada.example")));
    }

    /**
     * Pass the processor built by provideLinkProcessor, so link tracking and app-open handling use
     * the same path table as the offers config.
     */
    public Config provideLinksConfig(DmpTracker tracker, AppOpenListener appOpenListener, LinkProcessor linkProcessor,
            LocaleProvider localeProvider, IdentityLoader identityLoader) {
        return new Config(new UniversalLinkTracker(tracker), appOpenListener, linkProcessor, localeProvider, identityLoader);
    }

    /**
     * Both this and provideReferralConfig return default-constructed configs; no setting reaches
     * them.
     */
    public SharedConfig provideSharedConfig() {
        return new SharedConfig();
    }

    public ReferralConfig provideReferralConfig() {
        return new ReferralConfig();
    }
}
