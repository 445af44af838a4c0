/*
 * Application class that builds the dependency component at startup and answers its
 * config-provider methods by reading from that one component. onCreate applies the fixed locale
 * first, then has AppComponentInitializer build the component and store it through setComponent.
 * After that it sets up the font interceptor, analytics, push, VCS requirement, consent, the
 * stored session, app-event logging and the shared image loader. Each config accessor and
 * getComponent checks the component field for null, so calling any of them before onCreate has
 * stored the component throws a NullPointerException. setComponent accepts a component only once.
 */
package no.dravanor.loyaltyapp.app;

import android.app.Application;
import android.content.res.Configuration;

import com.facebook.appevents.AppEventsLogger;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import kotlin.Unit;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import no.dravanor.loyaltyapp.app.di.component.AppComponent;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfigProvider;
import no.dravanor.loyaltyapp.components.identity.ConsentState;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityConfigProvider;
import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.offers.OffersConfigProvider;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.pusher.PushConfigProvider;
import no.dravanor.loyaltyapp.components.pusher.PushNotifications;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfig;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendConfigProvider;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopConfigProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfigProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsRequirement;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;
import no.dravanor.loyaltyapp.varyada.R;

import shared.loyalty.lib.modules.config.AppConfig;
import shared.loyalty.lib.modules.config.ConfigProvider;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig;
import shared.loyalty.lib.modules.dmp.DmpConfigProvider;
import shared.loyalty.lib.modules.referral.ReferralConfig;
import shared.loyalty.lib.modules.referral.ReferralConfigProvider;
import shared.loyalty.lib.modules.tracking.AnalyticsInitializer;
import shared.loyalty.lib.modules.tracking.SharedConfig;
import shared.loyalty.lib.modules.tracking.SharedConfigProvider;

public final class App extends Application implements
        ArticlesConfigProvider,
        SharedConfigProvider,
        IdentityConfigProvider,
        ConfigProvider,
        ShopConfigProvider,
        no.dravanor.loyaltyapp.components.welcome.ConfigProvider,
        PushConfigProvider,
        DmpConfigProvider,
        VcsConfigProvider,
        ReferralConfigProvider,
        ReferFriendConfigProvider,
        OffersConfigProvider,
        app.shop.support.ConfigProvider,
        app.links.AppModule {

    /**
     * Null until setComponent runs inside onCreate; never cleared afterwards.
     */
    private AppComponent component;

    // Hands a stored session, if there is one, to the session manager
    private final Unit attachSession() {
        // Returns Unit when a stored identity was handed to the session manager, and null when the
        // component, its identity loader or the stored data is missing; onCreate ignores the
        // result.
        IdentityInfo data;
        AppComponent audienceProfileManager = component;
        if (audienceProfileManager != null) {
            IdentityLoader identityLoader = audienceProfileManager.identityLoader();
            // A null getData() means no stored identity, and the session manager is then left
            // untouched.
            if (identityLoader != null && (data = identityLoader.getData()) != null) {
                AppComponent appComponent = component;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
                appComponent.sessionManager().setSession(data);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    // AppComponent Config 实现接口层

    @Override
    public PushConfig pushConfig() {
        // Every accessor follows this pattern: read the field, fail with a NullPointerException if
        // it is still null, otherwise delegate to the component method for the same config.
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.pushConfig();
    }

    @Override
    public IdentityConfig identityConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.identityConfig();
    }

    @Override
    public VcsConfig vcsConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.vcsConfig();
    }

    @Override
    public ShopConfig shopConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.shopConfig();
    }

    @Override
    public ReferFriendConfig referFriendConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.referFriendConfig();
    }

    /**
     * Satisfies the welcome module's getConfig by returning the component's welcome config.
     */
    @Override
    public WelcomeConfig getConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.welcomeConfig();
    }

    @Override
    public AppConfig appConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.appConfig();
    }

    @Override
    public SharedConfig sharedConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.sharedConfig();
    }

    /**
     * Returns the offers module's own AppConfig type, which is distinct from the shared AppConfig
     * returned by appConfig().
     */
    @Override
    public no.dravanor.loyaltyapp.components.offers.AppConfig offersConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.offersConfig();
    }

    /**
     * Opening-hours config for the shop support module.
     */
    @Override
    public app.shop.support.AppConfig getOpeningHoursConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.openingHoursConfig();
    }

    /**
     * Links config for the links module.
     */
    @Override
    public app.links.Config getLinksConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.linksConfig();
    }

    @Override
    public ArticlesConfig articlesConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.articlesConfig();
    }

    @Override
    public DmpConfig dmpConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.dmpConfig();
    }

    @Override
    public ReferralConfig referralConfig() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent.referralConfig();
    }

    /**
     * Uses the same null check as the config accessors, so callers can rely on a non-null result
     * only after onCreate.
     */
    public AppComponent getComponent() {
        AppComponent appComponent = component;
        kotlin.jvm.internal.Intrinsics.checkNotNull(appComponent);
        return appComponent;
    }

    public final void setComponent(AppComponent component2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component2, "component");
        // Only the first call stores the component, and a second call throws, so initialize must
        // run at most once for this Application.
        if (this.component == null) {
            this.component = component2;
            return;
        }
        throw new RuntimeException("application component already initialized!");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // A configuration change can carry a different locale; applyLocale compares its language
        // with the default and updates only when they differ.
        LocaleHelper.INSTANCE.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The locale is set before any later step in onCreate reads resources, such as the font
        // path string.
        LocaleHelper.INSTANCE.applyLocale(this);
        // Builds the component and stores it via setComponent; every later step that reads the
        // component depends on this running first.
        AppComponentInitializer.INSTANCE.initialize(this);
        // The default font path comes from a string resource and is installed by registering a
        // Calligraphy interceptor with ViewPump.
        CalligraphyConfig build = new CalligraphyConfig.Builder().setDefaultFontPath(getString(R.string.font_path)).setFontAttrId(R.attr.fontPath).build();
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder pumpBuilder = viewPump.builder();
        pumpBuilder.addInterceptor(new CalligraphyInterceptor(build));
        viewPump.init(pumpBuilder.build());
        AnalyticsInitializer.INSTANCE.init(this);
        PushNotifications.INSTANCE.init(this);
        VcsRequirement.init(this);
        ConsentState.init(this);
        // Needs the component's identity loader and session manager, so it must come after
        // initialize.
        attachSession();
        AppEventsLogger.activateApp(this);
        AppComponent appComponent = component;
        // The image loader downloads through the component's HTTP client instead of creating a
        // separate one.
        Picasso build2 = new Picasso.Builder(this).downloader(new OkHttp3Downloader(appComponent != null ? appComponent.okHttpClient() : null)).build();
        // Picasso's setSingletonInstance throws if a global instance already exists, so this runs
        // once and comes last.
        Picasso.setSingletonInstance(build2);
    }
}
