/*
 * Dagger module that supplies app-wide objects: the App and its context, one Gson, a locale
 * provider, the drawer toggle factory, and the OkHttp client passed in at construction. The
 * token-refresh chain builds on these. The Retrofit refresh API uses the provided client and Gson,
 * and the bound authenticator wraps that API together with the identity store and a user agent
 * header built from package info. All providers except the App and Context ones are @AppScope, so
 * each of those is created once per app component.
 */
package no.dravanor.loyaltyapp.app.di.module

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import app.links.core.AppOpenListener
import app.navigation.drawer.NavigationToggleFactory
import lib.loyalty.shared.core.resources.locale.DefaultLocaleProvider
import app.resources.LocaleProvider
import no.dravanor.loyaltyapp.app.App
import no.dravanor.loyaltyapp.app.AppAnalytics
import no.dravanor.loyaltyapp.app.NavigationItems
import no.dravanor.loyaltyapp.app.di.AppScope
import no.dravanor.loyaltyapp.app.oauth.RefreshTokenApi
import no.dravanor.loyaltyapp.app.oauth.RefreshTokenAuthenticator
import no.dravanor.loyaltyapp.app.oauth.UserAgentHeader
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpConfig
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker
import no.dravanor.loyaltyapp.components.identity.Authenticator
import no.dravanor.loyaltyapp.components.identity.api.ApiEndpoint
import no.dravanor.loyaltyapp.components.identity.msisdn.IdentityStore
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import no.dravanor.loyaltyapp.components.welcome.WelcomePrefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule(
        private val application: App,
        private val okHttpClient : OkHttpClient) {

    @Provides
    fun provideApplication(): App {
        return application
    }

    @Provides
    fun provideContext(): Context {
        return application
    }

    /**
     * Each onAppOpened call marks the welcome screen as seen through WelcomePrefs for the injected
     * App.
     */
    @Provides
    @AppScope
    fun provideWelcomeNavigator(app: App?): AppOpenListener {
        return object : AppOpenListener {
            override fun onAppOpened() {
                WelcomePrefs.markSeen(app!!)
            }
        }
    }

    @Provides
    @AppScope
    fun provideGson(): Gson {
        val builder = GsonBuilder()
        // Nulls are written out before create; every Gson from this module shares that setting.
        builder.serializeNulls()
        return builder.create()
    }

    /**
     * The locale provider is built with the fixed code "cs".
     */
    @Provides
    @AppScope
    fun provideLogger(): LocaleProvider = DefaultLocaleProvider("cs")

    /**
     * Returns the stateless object, so every injection gets the same factory.
     */
    @Provides
    @AppScope
    fun provideActivityNavigator(): NavigationToggleFactory = NavigationToggleFactoryImpl

    @Provides
    @AppScope
    fun provideAppConfig(sessionProvider: IdentityLoader): NavigationItems = NavigationItems(sessionProvider)

    /**
     * Exposes the constructor's client, so every consumer of OkHttpClient in this graph shares one
     * instance.
     */
    @Provides
    @AppScope
    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * The identity URL and client id are read from JVM system properties, with fallbacks;
     * ApiEndpoint joins them into the base URL. Responses are parsed with this module's
     * null-serializing Gson, and calls are adapted to RxJava 1 observables.
     */
    @Provides
    @AppScope
    fun provideRefreshTokenApi(client : OkHttpClient, gson : Gson): RefreshTokenApi = Retrofit.Builder()
            .baseUrl(ApiEndpoint(System.getProperty("loyalty.identity.url", "https://loyalty-api.example/api"),
                    System.getProperty("loyalty.identity.client", "YOUR_CLIENT_ID")).buildUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(RefreshTokenApi::class.java)


    /**
     * Bound under the ContactTypeSelector type, but the object is a RefreshTokenAuthenticator. It
     * combines the refresh API, the Authenticator instance obtained for this context and identity
     * store, and the user agent header.
     */
    @Provides
    @AppScope
    fun provideTokenAuthenticator(refreshTokenApi: RefreshTokenApi, context: Context, msisdnParser: IdentityStore, userAgentHeader: UserAgentHeader): ContactTypeSelector {
        val authenticator = Authenticator.getInstance(context, msisdnParser)
        return RefreshTokenAuthenticator(refreshTokenApi, authenticator, userAgentHeader)
    }

    /**
     * Delegates to the tracker's own getInstance, so the tracker instance comes from DmpTracker
     * rather than from this constructor.
     */
    @Provides
    @AppScope
    fun provideDmpTracker(context: Context, config : DmpConfig): DmpTracker  {
        return DmpTracker.getInstance(context, config)
    }

    @Provides
    @AppScope
    fun createAnalytics(tracker: DmpTracker): AppAnalytics = AppAnalytics(tracker)

    @Provides
    @AppScope
    fun provideUserAgentHeader(context: Context): UserAgentHeader {
        // Looks up the app's own package with flags 0, which asks for no extra details. If the
        // lookup fails, the header gets null package info instead of failing injection.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            UserAgentHeader(packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            UserAgentHeader(null)
        }
    }
}
