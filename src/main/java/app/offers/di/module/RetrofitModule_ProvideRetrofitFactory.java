/*
 * Turns AppModule.provideRetrofit into a Dagger Factory, so the graph can ask for a Retrofit only
 * when it needs one. The private constructor only stores the module and two providers, and create
 * is the one way to build the factory. Each get() resolves an AppConfig, then an AuthInterceptor,
 * and hands both to the module.
 */
package app.offers.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.offers.AppConfig;
import no.dravanor.loyaltyapp.components.offers.api.AuthInterceptor;
import retrofit2.Retrofit;

/**
 * Provides Retrofit from AppModule.provideRetrofit.
 */
public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final AppModule module;
    private final Provider<AppConfig> configProvider;
    private final Provider<AuthInterceptor> authInterceptorProvider;

    private RetrofitModule_ProvideRetrofitFactory(AppModule module, Provider<AppConfig> configProvider, Provider<AuthInterceptor> authInterceptorProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.authInterceptorProvider = authInterceptorProvider;
    }

    /**
     * Stores the arguments without calling them, so nothing upstream is resolved until get() runs.
     */
    public static Factory<Retrofit> create(AppModule module, Provider<AppConfig> configProvider, Provider<AuthInterceptor> authInterceptorProvider) {
        return new RetrofitModule_ProvideRetrofitFactory(module, configProvider, authInterceptorProvider);
    }

    @Override
    public Retrofit get() {
        // Keeps no result, so every get() reaches provideRetrofit again.
        return module.provideRetrofit(configProvider.get(), authInterceptorProvider.get());
    }
}
