/*
 * Fills the activity's package-private fields from Dagger providers, calling each provider once
 * per injectMembers call. The fields stay unset until injectMembers runs, and the providers must
 * come in the fixed constructor order.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public final class ArticleCategoriesActivityMembersInjector implements MembersInjector<ArticleCategoriesActivity> {
  private final Provider<AuthPresenter> errorMessageMapperProvider;

  /**
   * Both IdentityNavigator providers have the same type, so only argument position separates them;
   * swapping the two arguments would swap the login and session navigators without any compile
   * error.
   */
  private final Provider<IdentityNavigator> loginNavigatorProvider;

  private final Provider<IdentityNavigator> sessionNavigatorProvider;

  private final Provider<NavigationDrawerToggle> navigationHelperProvider;

  /**
   * Shares its name with the activity field it fills, but here it holds the provider, while the
   * activity field holds the ArticlesConfig it yields.
   */
  private final Provider<ArticlesConfig> appConfigProvider;

  public ArticleCategoriesActivityMembersInjector(
      Provider<AuthPresenter> errorMessageMapperProvider,
      Provider<IdentityNavigator> loginNavigatorProvider,
      Provider<IdentityNavigator> sessionNavigatorProvider,
      Provider<NavigationDrawerToggle> navigationHelperProvider,
      Provider<ArticlesConfig> appConfigProvider) {
    this.errorMessageMapperProvider = errorMessageMapperProvider;
    this.loginNavigatorProvider = loginNavigatorProvider;
    this.sessionNavigatorProvider = sessionNavigatorProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(ArticleCategoriesActivity instance) {
    // Fails before any provider is asked for a value, so a null instance creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider named errorMessageMapperProvider feeds the field used for error messages; the names
    // differ, but the type is the same.
    instance.errorMessageMapper = errorMessageMapperProvider.get();
    instance.loginNavigator = loginNavigatorProvider.get();
    instance.sessionNavigator = sessionNavigatorProvider.get();
    instance.navigationHelper = navigationHelperProvider.get();
    instance.appConfigProvider = appConfigProvider.get();
  }

  /**
   * Static factory taking the arguments in the same order as the constructor; the order rule for
   * the two navigator providers applies here too.
   */
  public static MembersInjector<ArticleCategoriesActivity> create(
      Provider<AuthPresenter> errorMessageMapperProvider,
      Provider<IdentityNavigator> loginNavigatorProvider,
      Provider<IdentityNavigator> sessionNavigatorProvider,
      Provider<NavigationDrawerToggle> navigationHelperProvider,
      Provider<ArticlesConfig> appConfigProvider) {
    return new ArticleCategoriesActivityMembersInjector(errorMessageMapperProvider, loginNavigatorProvider, sessionNavigatorProvider, navigationHelperProvider, appConfigProvider);
  }
}
