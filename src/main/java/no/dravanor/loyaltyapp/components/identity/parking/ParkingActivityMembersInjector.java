/*
 * Dagger members injector that assigns ParkingActivity's public drawer toggle and presenter fields
 * from two providers. The providers are only stored at construction and are queried in
 * injectMembers, once per field per call.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

import java.util.Objects;

import app.navigation.drawer.NavigationDrawerToggle;

public final class ParkingActivityMembersInjector implements dagger.MembersInjector<ParkingActivity> {
    private final javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider;
    private final javax.inject.Provider<ParkingPresenter> presenterProvider;

    public ParkingActivityMembersInjector(javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider, javax.inject.Provider<ParkingPresenter> presenterProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static dagger.MembersInjector<ParkingActivity> create(javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider, javax.inject.Provider<ParkingPresenter> presenterProvider) {
        return new ParkingActivityMembersInjector(navigationDelegateProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ParkingActivity instance) {
        // A null activity fails fast with this message before any provider is queried.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
