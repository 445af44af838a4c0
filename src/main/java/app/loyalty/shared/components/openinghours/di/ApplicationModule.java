/*
 * Supplies the opening hours screen with the Application, the config the Application exposes, and
 * a repository backed by a Retrofit service. Callers get an instance from create, then read the
 * config and pass it to provideRepository. Nothing is cached here, so every call reads or builds
 * anew.
 */
package app.loyalty.shared.components.openinghours.di;

import android.app.Application;

import app.shop.support.AppConfig;
import app.shop.support.ConfigProvider;
import no.dravanor.loyaltyapp.components.networking2.NetworkClient;
import no.dravanor.loyaltyapp.components.opening_hours.api.ApiKeyInterceptor;
import no.dravanor.loyaltyapp.components.opening_hours.api.MobileApiKeyInterceptor;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the opening hours screen takes from the application: its config (the Application must
 * implement app.shop.support.ConfigProvider) and the repository of the mall's hours, asked of the
 * scrapper the config names.
 */
public final class ApplicationModule {
    /**
     * The Application serves as the Context for the repository's network client and as the source
     * of the config.
     */
    private final Application application;

    private ApplicationModule(Application application) {
        this.application = application;
    }

    public static ApplicationModule create(Application application) {
        return new ApplicationModule(application);
    }

    public Application provideApplication() {
        return application;
    }

    public AppConfig provideConfig() {
        // The cast throws ClassCastException if the Application does not implement ConfigProvider.
        // The config is re-read on every call.
        return ((ConfigProvider) application).getOpeningHoursConfig();
    }

    public OpeningHoursRepository provideRepository(AppConfig config) {
        // newBuilder derives a separate OkHttp client from the config's client, so the shared
        // client itself never gets the key interceptor. OLD_SCRAPPER selects ApiKeyInterceptor;
        // any other scrapper version selects MobileApiKeyInterceptor. Both get the same API key.
        // Calls are adapted with Retrofit's RxJava 1 adapter, and bodies are parsed by Gson.
        OpeningHoursService service = new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient().newBuilder()
                        .addInterceptor(config.getScrapperVersion() == AppConfig.ScrapperVersion.OLD_SCRAPPER
                                ? new ApiKeyInterceptor(config.getApiKey()) : new MobileApiKeyInterceptor(config.getApiKey()))
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OpeningHoursService.class);
        // Every call returns a new repository, with its own Retrofit, service and client.
        return new OpeningHoursRepository(new NetworkClient(application), service);
    }
}
