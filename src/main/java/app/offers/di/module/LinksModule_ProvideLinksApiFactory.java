/*
 * Hands out the LinksApi by passing the Retrofit from its provider to AppModule.provideLinksApi.
 * That method creates a Retrofit service of that interface.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import retrofit2.Retrofit;

/**
 * Provides LinksApi from AppModule.provideLinksApi.
 */
public final class LinksModule_ProvideLinksApiFactory implements Factory<LinksApi> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    private LinksModule_ProvideLinksApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<LinksApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new LinksModule_ProvideLinksApiFactory(module, retrofitProvider);
    }

    @Override
    public LinksApi get() {
        // Each get asks Retrofit for a new LinksApi implementation. Whether calls share a client
        // depends on the Retrofit provider.
        return module.provideLinksApi(retrofitProvider.get());
    }
}
