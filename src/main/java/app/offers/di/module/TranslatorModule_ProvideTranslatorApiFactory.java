/*
 * Turns AppModule.provideTranslatorApi into a Dagger Factory, building a TranslatorApi from
 * whatever Retrofit the graph supplies. Construction through create only stores the module and the
 * provider, and the Retrofit is resolved only when get() runs.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.api.TranslatorApi;
import retrofit2.Retrofit;

/**
 * Provides TranslatorApi from AppModule.provideTranslatorApi.
 */
public final class TranslatorModule_ProvideTranslatorApiFactory implements Factory<TranslatorApi> {
    private final AppModule module;
    private final Provider<Retrofit> retrofitProvider;

    private TranslatorModule_ProvideTranslatorApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<TranslatorApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
        return new TranslatorModule_ProvideTranslatorApiFactory(module, retrofitProvider);
    }

    @Override
    public TranslatorApi get() {
        // Each get() is a new module call, and no TranslatorApi is held here.
        return module.provideTranslatorApi(retrofitProvider.get());
    }
}
