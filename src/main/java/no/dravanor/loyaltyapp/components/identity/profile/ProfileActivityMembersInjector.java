/*
 * Fills the injectable fields of a ProfileActivity from five providers: the navigator, the drawer
 * toggle, the fragment navigator, the error message mapper and the configuration. create is a
 * static factory over the constructor. injectMembers rejects null before assigning anything. Each
 * injection calls get on every provider anew, so whether the activity receives a fresh or a shared
 * object depends on that provider.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import dagger.MembersInjector;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<IdentityNavigator> navigatorProvider;
  private final Provider<NavigationDrawerToggle> navigationDelegateProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<AuthPresenter> errorMessageMapperProvider;
  private final Provider<IdentityConfig> settingsProvider;

  public ProfileActivityMembersInjector(Provider<IdentityNavigator> navigatorProvider,
      Provider<NavigationDrawerToggle> navigationDelegateProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AuthPresenter> errorMessageMapperProvider,
      Provider<IdentityConfig> settingsProvider) {

    this.navigatorProvider = navigatorProvider;
    this.navigationDelegateProvider = navigationDelegateProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<IdentityNavigator> navigatorProvider,
      Provider<NavigationDrawerToggle> navigationDelegateProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AuthPresenter> errorMessageMapperProvider,
      Provider<IdentityConfig> settingsProvider) {

    return new ProfileActivityMembersInjector(
        navigatorProvider,
        navigationDelegateProvider,
        fragmentNavigatorProvider,
        errorMessageMapperProvider,
        settingsProvider
    );
  }

  @Override
  public void injectMembers(ProfileActivity instance) {

    // The null check runs first, so the exception states why injection failed instead of appearing
    // as a bare dereference on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which works only because ProfileActivity declares them
    // package-private rather than private.
    instance.navigator = navigatorProvider.get();
    instance.navigationDelegate = navigationDelegateProvider.get();
    instance.fragmentNavigator = fragmentNavigatorProvider.get();
    instance.errorMessageMapper = errorMessageMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
