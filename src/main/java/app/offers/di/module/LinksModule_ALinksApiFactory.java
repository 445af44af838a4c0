package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.api.LinksApi;
import retrofit2.Retrofit;

/**
 * Provides LinksApi from AppModule.aLinksApi.
 */
public final class LinksModule_ALinksApiFactory implements Factory<LinksApi> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    private LinksModule_ALinksApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<LinksApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new LinksModule_ALinksApiFactory(module, retrofitProvider);
    }

    @Override
    public LinksApi get() {
        return module.aLinksApi(retrofitProvider.get());
    }
}
