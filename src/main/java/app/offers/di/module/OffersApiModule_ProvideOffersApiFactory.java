/*
 * Hands out the OffersApi by passing the Retrofit from its provider to AppModule.provideOffersApi.
 * That method creates the service interface from it.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import retrofit2.Retrofit;

/**
 * Provides OffersApi from AppModule.provideOffersApi.
 */
public final class OffersApiModule_ProvideOffersApiFactory implements Factory<OffersApi> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    private OffersApiModule_ProvideOffersApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<OffersApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new OffersApiModule_ProvideOffersApiFactory(module, retrofitProvider);
    }

    @Override
    public OffersApi get() {
        // Each get creates a new OffersApi implementation. It shares the base URL, client and
        // interceptors of whatever Retrofit the provider returns.
        return module.provideOffersApi(retrofitProvider.get());
    }
}
