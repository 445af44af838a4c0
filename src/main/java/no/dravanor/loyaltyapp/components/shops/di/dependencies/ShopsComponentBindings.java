/*
 * Supplies the external dependencies of both the shops and shop info components from one Context
 * and one ShopConfig captured at construction. Each method builds a new object per call: a data
 * source backed by a Retrofit-created LoyaltyApi, a formatter combining context, config and phone
 * formatter, and an HTTP interceptor driven by the config.
 */
package no.dravanor.loyaltyapp.components.shops.di.dependencies;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopInfoFormatter;
import no.dravanor.loyaltyapp.components.shops.api.loyalty.LoyaltyApi;
import no.dravanor.loyaltyapp.components.shops.api.loyalty.LoyaltyApiDataSource;
import no.dravanor.loyaltyapp.components.shops.api.loyalty.LoyaltyApiInterceptor;
import no.dravanor.loyaltyapp.components.shops.di.component.ShopInfoComponent;
import no.dravanor.loyaltyapp.components.shops.di.component.ShopsComponent;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import retrofit2.Retrofit;

public class ShopsComponentBindings
        implements ShopsComponent.Dependencies,
                ShopInfoComponent.Dependencies {

    /**
     * Used only when building the formatter.
     */
    private Context context;
    /**
     * Read by both the formatter and the interceptor.
     */
    private ShopConfig shopConfig;

    public ShopsComponentBindings(Context context, ShopConfig shopConfig) {
        this.context = context;
        this.shopConfig = shopConfig;
    }

    @Override
    public ShopsDataSource shopsDataSource(Retrofit retrofit) {
        // Retrofit generates the LoyaltyApi implementation from the instance passed in, so its
        // base URL and client settings come from that instance.
        return new LoyaltyApiDataSource(retrofit.create(LoyaltyApi.class));
    }

    @Override
    public ShopFormatter shopFormatter(PhoneNumberFormatter phoneNumberFormatter) {
        return new ShopInfoFormatter(context, shopConfig, phoneNumberFormatter);
    }

    @Override
    public okhttp3.Interceptor apiInterceptor() {
        return new LoyaltyApiInterceptor(shopConfig);
    }
}
