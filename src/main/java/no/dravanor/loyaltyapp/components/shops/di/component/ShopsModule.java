/*
 * Builds the shop feature's objects from their collaborators. Each provider method calls one
 * constructor and returns the new instance. The generated factories in this package call these
 * methods with values taken from their providers.
 */
package no.dravanor.loyaltyapp.components.shops.di.component;

import android.content.Context;

import app.tracking.events.ShopEvents;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsInteractor;
import no.dravanor.loyaltyapp.components.shops.ShopsPresenter;
import no.dravanor.loyaltyapp.components.shops.ShopsPresenterImpl;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListStore;
import no.dravanor.loyaltyapp.components.shops.model.ShopsScope;
import no.dravanor.loyaltyapp.components.shops.search.ShopSearchFilter;
import no.dravanor.loyaltyapp.components.shops.source.LoyaltyShopsSource;

public class ShopsModule {
    /**
     * Despite its name, this returns the shops source built on the given Context.
     * ShopsModule_ProvideContextFactory calls it.
     */
    public LoyaltyShopsSource provideShopsApi(Context context) {
        return new LoyaltyShopsSource(context);
    }

    ShopsInteractor provideShopsInteractor(ShopFormatter shopFormatter, ShopConfig shopConfig, LoyaltyShopsSource shopsApi) {
        return new ShopsInteractor(shopFormatter, shopConfig, shopsApi);
    }

    ShopsPresenter provideShopsPresenter(ShopsScope scope, ShopListStore store, ShopEvents analytics, ShopConfig config) {
        return new ShopsPresenterImpl(scope, store, analytics, config);
    }

    ShopSearchFilter provideShopSearchFilter(ShopConfig config, PhoneNumberFormatter formatter) {
        // Only the config's website flag is passed, read once at build time. The filter therefore
        // keeps that boolean rather than the config itself.
        return new ShopSearchFilter(config.isShowShopWebsite(), formatter);
    }
}
