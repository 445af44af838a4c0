/*
 * Builds the application-wide articles graph from the Application, which must implement
 * ArticlesConfigProvider because the config provider casts it. Both the config and the Retrofit
 * ArticlesApi are DoubleCheck-scoped, so each is made once, on its first get, and then reused.
 */
package no.dravanor.loyaltyapp.components.articles.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfigProvider;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesApi;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Object graph behind ArticlesComponent: the config the Application hands out, and one articles
 * API built on its base URL and HTTP client.
 */
public final class DaggerArticlesComponent implements ArticlesComponent {
    private Provider<ArticlesConfig> configProvider;
    private Provider<ArticlesApi> articlesApiProvider;

    private DaggerArticlesComponent(Application application) {
        // The cast runs on the first get, not in create, so an Application without
        // ArticlesConfigProvider fails only when the config or the API is first requested.
        this.configProvider = DoubleCheck.provider(() -> ((ArticlesConfigProvider) application).articlesConfig());
        // The API takes its base URL and OkHttp client from the config. It uses Gson for bodies
        // and the RxJava call adapter so API methods can return Observables.
        this.articlesApiProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(configProvider.get().getApiBaseUrl())
                .client(configProvider.get().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ArticlesApi.class));
    }

    public static ArticlesComponent create(Application application) {
        return new DaggerArticlesComponent(Preconditions.checkNotNull(application));
    }

    @Override
    public ArticlesConfig config() {
        return configProvider.get();
    }

    @Override
    public ArticlesApi articlesApi() {
        return articlesApiProvider.get();
    }
}
