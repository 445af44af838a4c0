/*
 * Dagger members injector for OpeningHoursActivity. It holds one provider per injected field, and
 * injectMembers assigns each public field from its provider. Dagger field injection cannot write
 * private fields, which is why the activity exposes these four.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.Objects;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import app.shop.support.AppConfig;

public final class OpeningHoursActivityInjector implements dagger.MembersInjector<OpeningHoursActivity> {

    private final javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider;

    private final javax.inject.Provider<AuthPresenter> errorMessageFactoryProvider;

    private final javax.inject.Provider<OpeningHoursAdapter> openingHoursAdapterProvider;

    private final javax.inject.Provider<AppConfig> configProvider;

    public OpeningHoursActivityInjector(
            javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider,
            javax.inject.Provider<AuthPresenter> errorMessageFactoryProvider,
            javax.inject.Provider<OpeningHoursAdapter> openingHoursAdapterProvider,
            javax.inject.Provider<AppConfig> configProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.errorMessageFactoryProvider = errorMessageFactoryProvider;
        this.openingHoursAdapterProvider = openingHoursAdapterProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static factory taking the same four providers as the constructor.
     */
    public static dagger.MembersInjector<OpeningHoursActivity> create(
            javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider,
            javax.inject.Provider<AuthPresenter> errorMessageFactoryProvider,
            javax.inject.Provider<OpeningHoursAdapter> openingHoursAdapterProvider,
            javax.inject.Provider<AppConfig> configProvider) {
        return new OpeningHoursActivityInjector(navigationDelegateProvider, errorMessageFactoryProvider, openingHoursAdapterProvider, configProvider);
    }

    @Override
    public void injectMembers(OpeningHoursActivity instance) {
        // A null activity fails at once with this message, instead of a later NullPointerException
        // on a field write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");

        // Each get() runs at injection time. Whether repeated injections share one instance
        // depends on how each provider is scoped.
        instance.navigationDelegate = this.navigationDelegateProvider.get();
        instance.errorMessageFactory = this.errorMessageFactoryProvider.get();
        instance.openingHoursAdapter = this.openingHoursAdapterProvider.get();
        instance.config = this.configProvider.get();
    }
}
