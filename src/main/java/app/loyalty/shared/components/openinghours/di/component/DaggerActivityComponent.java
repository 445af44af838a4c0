/*
 * Wires the opening hours screen's objects from two modules. ApplicationModule supplies the
 * Application, the config and the repository. ActivityModule supplies the drawer toggle and the
 * error messages. Callers set the modules on the Builder and call build. Then inject fills the
 * activity's members, and presenter hands back the screen's presenter. Both paths share one cached
 * config provider.
 */
package app.loyalty.shared.components.openinghours.di.component;

import javax.inject.Provider;

import app.loyalty.shared.components.openinghours.di.ApplicationModule;
import app.loyalty.shared.components.openinghours.di.module.ActivityModule;
import app.shop.support.AppConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivityInjector;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursAdapter;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursMapper;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

/**
 * Object graph behind ActivityComponent: the config is one per component, the presenter new on
 * every call.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private final ApplicationModule applicationModule;
    private final ActivityModule activityModule;
    /**
     * DoubleCheck calls provideConfig on the first get and returns that same object on every later
     * get, from any thread.
     */
    private final Provider<AppConfig> configProvider;

    private DaggerActivityComponent(Builder builder) {
        this.applicationModule = builder.applicationModule;
        this.activityModule = builder.activityModule;
        // Wrapping the method reference defers the ConfigProvider cast until the config is first
        // needed. An Application of the wrong type therefore fails at first use, not in build.
        this.configProvider = DoubleCheck.provider(applicationModule::provideConfig);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OpeningHoursActivity activity) {
        // The bound reference activityModule::provideErrorMessages throws NullPointerException
        // here if no ActivityModule was set. The lambdas build a new toggle or error message
        // provider on each get. OpeningHoursAdapter::new gives a new adapter per get. The config
        // provider is passed on as is, so the activity sees the cached config.
        OpeningHoursActivityInjector.create(() -> activityModule.provideNavigationDrawerToggle(configProvider.get()),
                activityModule::provideErrorMessages, OpeningHoursAdapter::new, configProvider).injectMembers(activity);
    }

    @Override
    public OpeningHoursPresenter presenter() {
        // Only the config is reused. Each call builds a new repository (with its own Retrofit
        // client) and a new mapper over the config's exceptional shops.
        AppConfig config = configProvider.get();
        return new OpeningHoursPresenter(applicationModule.provideRepository(config),
                new OpeningHoursMapper(applicationModule.provideApplication(), config.getExceptionalShops()), config.getAnalytics());
    }

    public static final class Builder {
        private ApplicationModule applicationModule;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module throws NullPointerException here, at once, instead of surfacing later
            // in build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ActivityComponent build() {
            // Only applicationModule is required. A component built without activityModule can
            // still serve presenter(), which never touches it.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }
    }
}
