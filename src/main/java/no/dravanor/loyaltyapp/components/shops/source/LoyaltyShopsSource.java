/*
 * Builds the real shops source from the Application's ShopConfig and hands both calls to it. The
 * constructor reads the config, builds a Retrofit client on the config's base url and OkHttp
 * client plus the bindings' API interceptor, and asks the bindings for the source. The Application
 * context must implement ShopConfigProvider, else the cast fails.
 */
package no.dravanor.loyaltyapp.components.shops.source;

import android.content.Context;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopConfigProvider;
import no.dravanor.loyaltyapp.components.shops.di.dependencies.ShopsComponentBindings;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shops of the app's loyalty API, as the shops config of the Application names it.
 */
public final class LoyaltyShopsSource implements ShopsDataSource {
    private final ShopsDataSource dataSource;

    public LoyaltyShopsSource(Context context) {
        ShopConfig config = ((ShopConfigProvider) context.getApplicationContext()).shopConfig();
        ShopsComponentBindings bindings = new ShopsComponentBindings(context, config);
        // newBuilder gives a copy of the config's client, so the interceptor is added only here.
        // Gson parses the JSON bodies, and the RxJava2 adapter lets the API calls return Single
        // and Completable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient().newBuilder().addInterceptor(bindings.apiInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        this.dataSource = bindings.shopsDataSource(retrofit);
    }

    @Override
    public Single<List<Shop>> getShops() {
        return dataSource.getShops();
    }

    @Override
    public Completable setFavourite(String shopId, boolean favourite) {
        return dataSource.setFavourite(shopId, favourite);
    }
}
