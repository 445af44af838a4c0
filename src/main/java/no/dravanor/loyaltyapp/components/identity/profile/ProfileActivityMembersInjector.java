package no.dravanor.loyaltyapp.components.identity.profile;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import dagger.MembersInjector;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

/**
 * Dagger members injector; it fills the package-private fields of ProfileActivity, which must keep
 * these names and not be private.
 */
public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<IdentityNavigator> navigatorProvider;
  private final Provider<NavigationDrawerToggle> toolbarProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<AuthPresenter> errorMapperProvider;
  private final Provider<IdentityConfig> settingsProvider;

  public ProfileActivityMembersInjector(Provider<IdentityNavigator> navigatorProvider,
      Provider<NavigationDrawerToggle> toolbarProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AuthPresenter> errorMapperProvider,
      Provider<IdentityConfig> settingsProvider) {

    this.navigatorProvider = navigatorProvider;
    this.toolbarProvider = toolbarProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<IdentityNavigator> navigatorProvider,
      Provider<NavigationDrawerToggle> toolbarProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AuthPresenter> errorMapperProvider,
      Provider<IdentityConfig> settingsProvider) {

    return new ProfileActivityMembersInjector(
        navigatorProvider,
        toolbarProvider,
        fragmentNavigatorProvider,
        errorMapperProvider,
        settingsProvider
    );
  }

  @Override
  public void injectMembers(ProfileActivity instance) {

    // Injecting into null fails at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is filled from its provider at each injection, so calling inject again replaces
    // the earlier instances.
    instance.dialogController = navigatorProvider.get();
    instance.menuController = toolbarProvider.get();
    instance.fragmentNavigator = fragmentNavigatorProvider.get();
    instance.errorMessageMapper = errorMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
