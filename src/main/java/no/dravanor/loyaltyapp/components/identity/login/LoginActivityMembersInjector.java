package no.dravanor.loyaltyapp.components.identity.login;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.resources.LocaleProvider;

import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeSpinnerAdapter;
import app.loyalty.client.core.ui.navigation.AuthPresenter;

/**
 * Sets the injected fields of LoginActivity from their providers. The provider field names do not
 * match their types; each provider fills the field of its own type.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LocaleProvider> sessionManagerProvider;
    private final Provider<LauncherNavigator> preferencesProvider;
    private final Provider<RegistrationNavigator> navigatorProvider;
    private final Provider<IdentityConfig> dialogFactoryProvider;
    private final Provider<AuthPresenter> analyticsTrackerProvider;
    private final Provider<CountryCodeSpinnerAdapter> loginServiceProvider;
    private final Provider<PostAuthenticationIntentInterceptor> configStoreProvider2;

    public LoginActivityMembersInjector(Provider<LocaleProvider> sessionManagerProvider, Provider<LauncherNavigator> preferencesProvider, Provider<RegistrationNavigator> navigatorProvider, Provider<IdentityConfig> dialogFactoryProvider, Provider<AuthPresenter> analyticsTrackerProvider, Provider<CountryCodeSpinnerAdapter> loginServiceProvider, Provider<PostAuthenticationIntentInterceptor> configStoreProvider2) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.configStoreProvider2 = configStoreProvider2;
    }

    public static MembersInjector<LoginActivity> create(Provider<LocaleProvider> sessionManagerProvider, Provider<LauncherNavigator> preferencesProvider, Provider<RegistrationNavigator> navigatorProvider, Provider<IdentityConfig> dialogFactoryProvider, Provider<AuthPresenter> analyticsTrackerProvider, Provider<CountryCodeSpinnerAdapter> loginServiceProvider, Provider<PostAuthenticationIntentInterceptor> configStoreProvider2) {
        return new LoginActivityMembersInjector(sessionManagerProvider, preferencesProvider, navigatorProvider, dialogFactoryProvider, analyticsTrackerProvider, loginServiceProvider, configStoreProvider2);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null activity is rejected up front, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get is called once per injection, so scoping decides whether instances
        // are shared.
        instance.localeProvider = this.sessionManagerProvider.get();
        instance.launcherNavigator = this.preferencesProvider.get();
        instance.registrationNavigator = this.navigatorProvider.get();
        instance.config = this.dialogFactoryProvider.get();
        // The AuthPresenter provider fills the errorMessageFactory field.
        instance.errorMessageFactory = this.analyticsTrackerProvider.get();
        instance.countryCodeSpinnerAdapter = this.loginServiceProvider.get();
        instance.postAuthenticationIntentInterceptor = this.configStoreProvider2.get();
    }

}
