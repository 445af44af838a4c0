/*
 * Fills the three injected fields of the offer details activity from the providers given at
 * construction. Each injection calls every provider's get once, so whether the activity receives a
 * shared or new object depends on the providers. The activity's onCreate reads these fields right
 * after its component injects them.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.offers.AppConfig;

public final class OfferDetailsActivityMembersInjector implements MembersInjector<OfferDetailsActivity> {
    private final Provider<NavigationDrawerToggle> navigationDelegateProvider;

    private final Provider<OfferDetailsPresenter> presenterProvider;

    private final Provider<AppConfig> configProvider;

    public OfferDetailsActivityMembersInjector(
            Provider<NavigationDrawerToggle> navigationDelegateProvider,
            Provider<OfferDetailsPresenter> presenterProvider,
            Provider<AppConfig> configProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with the same three providers.
     */
    public static MembersInjector<OfferDetailsActivity> create(
            Provider<NavigationDrawerToggle> navigationDelegateProvider,
            Provider<OfferDetailsPresenter> presenterProvider,
            Provider<AppConfig> configProvider) {
        return new OfferDetailsActivityMembersInjector(navigationDelegateProvider, presenterProvider, configProvider);
    }

    @Override
    public void injectMembers(OfferDetailsActivity instance) {
        // A null target fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned directly, in the same order the providers were passed in.
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.presenter = presenterProvider.get();
        instance.config = configProvider.get();
    }
}
