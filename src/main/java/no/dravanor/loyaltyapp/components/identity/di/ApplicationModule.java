/*
 * Hands the DI graphs their application-wide parts: the Application as context, the config it
 * provides, the session, Gson, the event bus, and a Retrofit client from which the identity and
 * profile services are made. Every method builds or fetches its object anew on each call; the
 * components' providers decide what gets cached.
 */
package no.dravanor.loyaltyapp.components.identity.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityConfigProvider;
import no.dravanor.loyaltyapp.components.identity.api.ApiEndpoint;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.api.TokenService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the identity screens share across the application: its settings, the session and the
 * identity API. The Application must implement IdentityConfigProvider.
 */
public final class ApplicationModule {
    private final Application application;

    private ApplicationModule(Application application) {
        this.application = application;
    }

    public static ApplicationModule create(Application application) {
        return new ApplicationModule(application);
    }

    public Context provideContext() {
        return application;
    }

    /**
     * The cast means an Application that does not implement IdentityConfigProvider fails here with
     * ClassCastException.
     */
    public IdentityConfig provideConfig() {
        return ((IdentityConfigProvider) application).identityConfig();
    }

    public Authenticator provideAuthenticator(IdentityConfig config) {
        return Authenticator.getInstance(application, config.getMsisdnParser());
    }

    public Gson provideGson() {
        return new Gson();
    }

    /**
     * greenrobot's default bus is one per process, so every graph posts to and subscribes on the
     * same bus.
     */
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    /**
     * The identity API of the configured club; every request carries the client authorization and
     * the app's user agent.
     */
    public Retrofit provideRetrofit(IdentityConfig config, Gson gson) {
        // newBuilder derives a client from the configured one; the interceptor reads both config
        // values on each request, and header() replaces any value of the same name already set.
        OkHttpClient client = config.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-Client-Authorization", config.getApiClientAuthorization())
                        .header("User-Agent", config.getUserAgentHeaderValue())
                        .build()))
                .build();
        // For base "x/api/" and club "club-1", buildUrl gives "x/api/clients/club-1/"; Retrofit
        // needs that trailing slash, and relative paths such as "members/me" resolve under it.
        return new Retrofit.Builder()
                .baseUrl(new ApiEndpoint(config.getApiBaseUrl(), config.getApiLoyaltyClub()).buildUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public IdentityManager provideIdentityManager(Retrofit retrofit) {
        return retrofit.create(IdentityManager.class);
    }

    public TokenService provideTokenService(Retrofit retrofit) {
        return retrofit.create(TokenService.class);
    }
}
