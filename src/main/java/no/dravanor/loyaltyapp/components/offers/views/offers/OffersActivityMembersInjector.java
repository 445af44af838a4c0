/*
 * A Dagger members injector for the offers activity. It keeps one provider for each injected
 * field, and `injectMembers` asks each provider for a value and assigns it to the matching field.
 * `create` is a static factory that builds an injector from the same four providers. Values are
 * requested only when `injectMembers` runs, not when the injector is built.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import no.dravanor.loyaltyapp.components.offers.AppConfig;
import app.navigation.drawer.NavigationDrawerToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

/**
 * Sets the activity's injected fields from one provider each.
 */
public final class OffersActivityMembersInjector implements MembersInjector<OffersActivity> {
  private final Provider<NavigationDrawerToggle> navigationDelegateProvider;

  private final Provider<OffersPresenter> presenterProvider;

  private final Provider<IdentityLoader> sessionProviderProvider;

  private final Provider<AppConfig> offersConfigProvider;

  public OffersActivityMembersInjector(
      Provider<NavigationDrawerToggle> navigationDelegateProvider,
      Provider<OffersPresenter> presenterProvider,
      Provider<IdentityLoader> sessionProviderProvider,
      Provider<AppConfig> offersConfigProvider) {
    this.navigationDelegateProvider = navigationDelegateProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.offersConfigProvider = offersConfigProvider;
  }

  public static MembersInjector<OffersActivity> create(
      Provider<NavigationDrawerToggle> navigationDelegateProvider,
      Provider<OffersPresenter> presenterProvider,
      Provider<IdentityLoader> sessionProviderProvider,
      Provider<AppConfig> offersConfigProvider) {
    return new OffersActivityMembersInjector(navigationDelegateProvider, presenterProvider, sessionProviderProvider, offersConfigProvider);
  }

  @Override
  public void injectMembers(OffersActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, one `get` per provider for each injected instance.
    instance.navigationDelegate = navigationDelegateProvider.get();
    instance.presenter = presenterProvider.get();
    instance.sessionProvider = sessionProviderProvider.get();
    // The provider named offersConfigProvider fills the field named config, and
    // sessionProviderProvider fills sessionProvider.
    instance.config = offersConfigProvider.get();
  }
}
