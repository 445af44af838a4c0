/*
 * Supplies the offers feature's application-wide objects. Most of them come straight from the
 * config the Application exposes. The config is read through a cast of the Application, and the
 * other methods take it as a parameter. A single Retrofit, built from the config's base URL and
 * client plus an auth interceptor, backs the offers, translator and links APIs. The methods are
 * package-private, so the factory classes in this package are their callers.
 */
package app.offers.di.module;

import android.app.Application;
import android.content.Context;

import app.links.core.LinkProcessor;
import app.tracking.events.AnalyticsTracker;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import no.dravanor.loyaltyapp.components.offers.OffersConfigProvider;
import no.dravanor.loyaltyapp.components.offers.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.TranslatorApi;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The offers feature's application-wide objects: the Application must implement
 * OffersConfigProvider, whose config names the offers API and the session.
 */
public final class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * The Application doubles as the Context, so this Context outlives any activity.
     */
    Context provideContext() {
        return application;
    }

    AppConfig provideConfig() {
        // Throws ClassCastException if the Application does not implement OffersConfigProvider.
        // The config is re-read on each call.
        return ((OffersConfigProvider) application).offersConfig();
    }

    LinkProcessor provideLinkProcessor(AppConfig config) {
        return config.getLinkProcessor();
    }

    Retrofit provideRetrofit(AppConfig config, AuthInterceptor authInterceptor) {
        // newBuilder derives a separate client, so the config's own OkHttp client stays without
        // the auth interceptor. Bodies are parsed by Gson, and calls are adapted to RxJava 2
        // types.
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient().newBuilder().addInterceptor(authInterceptor).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The three APIs are created from whatever Retrofit is passed in. With a shared Retrofit, they
     * share one base URL, client and auth interceptor.
     */
    OffersApi provideOffersApi(Retrofit retrofit) {
        return retrofit.create(OffersApi.class);
    }

    TranslatorApi provideTranslatorApi(Retrofit retrofit) {
        return retrofit.create(TranslatorApi.class);
    }

    LinksApi provideLinksApi(Retrofit retrofit) {
        return retrofit.create(LinksApi.class);
    }

    /**
     * Hands out the config's refresh token delegate as the ContactTypeSelector.
     */
    ContactTypeSelector provideIdentityService(AppConfig config) {
        return config.getRefreshTokenDelegate();
    }

    PostLogoutOperation provideIdentityState(AppConfig config) {
        return config.getPostLogoutOperation();
    }

    IdentityLoader provideUserSession(AppConfig config) {
        return config.getSessionProvider();
    }

    AnalyticsTracker provideAnalyticsTracker(AppConfig config) {
        return config.getAnalytics();
    }
}
