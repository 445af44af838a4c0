package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.Objects;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import app.shop.support.AppConfig;

/**
 * Fills the activity's public fields from providers; each get() call runs when injection happens,
 * not when the injector is created.
 */
public final class OpeningHoursActivityInjector implements e.a<OpeningHoursActivity> {

    private final g.a.a<NavigationDrawerToggle> navigationDelegateProvider;

    private final g.a.a<AuthPresenter> errorMessageFactoryProvider;

    private final g.a.a<OpeningHoursAdapter> openingHoursAdapterProvider;

    private final g.a.a<AppConfig> configProvider;

    public OpeningHoursActivityInjector(
            g.a.a<NavigationDrawerToggle> navigationDelegateProvider,
            g.a.a<AuthPresenter> errorMessageFactoryProvider,
            g.a.a<OpeningHoursAdapter> openingHoursAdapterProvider,
            g.a.a<AppConfig> configProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.errorMessageFactoryProvider = errorMessageFactoryProvider;
        this.openingHoursAdapterProvider = openingHoursAdapterProvider;
        this.configProvider = configProvider;
    }

    public static e.a<OpeningHoursActivity> create(
            g.a.a<NavigationDrawerToggle> navigationDelegateProvider,
            g.a.a<AuthPresenter> errorMessageFactoryProvider,
            g.a.a<OpeningHoursAdapter> openingHoursAdapterProvider,
            g.a.a<AppConfig> configProvider) {
        return new OpeningHoursActivityInjector(navigationDelegateProvider, errorMessageFactoryProvider, openingHoursAdapterProvider, configProvider);
    }

    @Override
    public void a(OpeningHoursActivity instance) {
        // Rejects a null activity before any field is written.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");

        instance.navigationDelegate = this.navigationDelegateProvider.get();
        instance.errorMessageFactory = this.errorMessageFactoryProvider.get();
        instance.openingHoursAdapter = this.openingHoursAdapterProvider.get();
        instance.config = this.configProvider.get();
    }
}
