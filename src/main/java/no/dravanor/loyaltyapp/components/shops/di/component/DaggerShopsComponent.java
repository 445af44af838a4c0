/*
 * Builds the shops screen's objects from a Context and fills the fields of ShopCollectionActivity
 * in inject. The config comes from the Application, which must implement ShopConfigProvider, and
 * is read once per component; the store is likewise made once and handed to both the activity and
 * its presenter, which is how published shops reach the presenter's filters. The activity builds a
 * new component in each onCreate, so each activity instance gets its own store and presenter.
 */
package no.dravanor.loyaltyapp.components.shops.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.ShopConfig;
import no.dravanor.loyaltyapp.components.shops.ShopConfigProvider;
import no.dravanor.loyaltyapp.components.shops.ShopFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsInteractor;
import no.dravanor.loyaltyapp.components.shops.di.dependencies.ShopsComponentBindings;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListStore;
import no.dravanor.loyaltyapp.components.shops.hours.OpeningHoursMapper;
import no.dravanor.loyaltyapp.components.shops.model.ShopsScope;

/**
 * Object graph behind ShopsComponent. One store is shared by the screen and its presenter.
 */
public final class DaggerShopsComponent implements ShopsComponent {
    private final ShopsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ShopConfig> configProvider;
    private final Provider<ShopFormatter> formatterProvider;
    private final Provider<ShopsInteractor> interactorProvider;
    private final Provider<ShopListStore> storeProvider;

    private DaggerShopsComponent(Builder builder) {
        Context context = builder.context;
        this.module = builder.module;
        this.contextProvider = () -> context;
        // The cast throws ClassCastException when the Application does not implement
        // ShopConfigProvider.
        this.configProvider = DoubleCheck.provider(() -> ((ShopConfigProvider) context.getApplicationContext()).shopConfig());
        // Unlike the config and store, a new formatter is made on each get.
        this.formatterProvider = () -> new ShopsComponentBindings(context, configProvider.get())
                .shopFormatter(new PhoneNumberFormatter());
        this.interactorProvider = ShopsModule_ProvideInteractorFactory.create(module, formatterProvider, configProvider,
                ShopsModule_ProvideContextFactory.create(module, contextProvider));
        this.storeProvider = DoubleCheck.provider(ShopListStore::new);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ShopCollectionActivity activity) {
        Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
        // The config is fetched once here and reused for the presenter's analytics and the drawer
        // toggle.
        ShopConfig config = configProvider.get();
        activity.config = config;
        activity.store = storeProvider.get();
        activity.interactor = interactorProvider.get();
        // storeProvider.get() returns the same store just given to activity.store.
        activity.presenter = module.provideShopsPresenter(ShopsScope.ALL, storeProvider.get(), config.getAnalytics(), config);
        activity.openingHoursMapper = new OpeningHoursMapper();
        activity.navigationDelegate = config.getNavigationFactory().create(activity);
    }

    public static final class Builder {
        private Context context;
        private ShopsModule module;

        private Builder() {
        }

        public Builder context(Context context) {
            // A null context fails here with a NullPointerException rather than later at build.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public ShopsComponent build() {
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // No module setter exists, so build always creates the default ShopsModule.
            if (module == null) {
                module = new ShopsModule();
            }
            return new DaggerShopsComponent(this);
        }
    }
}
