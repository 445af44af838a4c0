package no.dravanor.loyaltyapp.components.shops.di.component;

import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;
import okhttp3.Interceptor;
import retrofit2.Retrofit;

/**
 * The object graph of the shop list.
 */
public interface ShopsComponent {

    void inject(ShopCollectionActivity activity);

    /**
     * What the shop list takes from the app: the shops of the API it reaches, with the interceptor
     * its requests need.
     */
    interface Dependencies {
        /**
         * LoyaltyShopsSource builds this Retrofit on a client that already carries apiInterceptor.
         */
        ShopsDataSource shopsDataSource(Retrofit retrofit);

        Interceptor apiInterceptor();
    }
}
