package no.dravanor.loyaltyapp.components.identity.parking;

import java.util.Objects;

import app.navigation.drawer.NavigationDrawerToggle;

/**
 * Fills the activity's injected fields from their providers.
 */
public final class ParkingActivityMembersInjector implements e.a<ParkingActivity> {
    private final g.a.a<NavigationDrawerToggle> navigationDelegateProvider;
    private final g.a.a<ParkingPresenter> presenterProvider;

    public ParkingActivityMembersInjector(g.a.a<NavigationDrawerToggle> navigationDelegateProvider, g.a.a<ParkingPresenter> presenterProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.presenterProvider = presenterProvider;
    }

    public static e.a<ParkingActivity> b(g.a.a<NavigationDrawerToggle> navigationDelegateProvider, g.a.a<ParkingPresenter> presenterProvider) {
        return new ParkingActivityMembersInjector(navigationDelegateProvider, presenterProvider);
    }

    public void a(ParkingActivity instance) {
        // A null activity fails at once with a clear message instead of at the first field write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
