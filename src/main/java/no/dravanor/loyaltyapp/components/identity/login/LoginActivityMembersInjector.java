/*
 * Fills the dependency fields of LoginActivity, each from its own javax.inject Provider, following
 * dagger's MembersInjector contract. The injector is built once with seven providers, through the
 * constructor or create. It is then applied to each activity instance through injectMembers. Each
 * call asks every provider again, so whether an activity gets shared or fresh objects depends on
 * how each provider is bound.
 */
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
 * Sets the injected fields of LoginActivity from their providers.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    /**
     * One provider per injected field of LoginActivity. Each is held for the life of the injector
     * and read on every injection.
     */
    private final Provider<LocaleProvider> localeProviderProvider;
    private final Provider<LauncherNavigator> launcherNavigatorProvider;
    private final Provider<RegistrationNavigator> registrationNavigatorProvider;
    private final Provider<IdentityConfig> configProvider;
    /**
     * Supplies an AuthPresenter, which is stored in the activity's errorMessageFactory field.
     */
    private final Provider<AuthPresenter> errorMessageFactoryProvider;
    private final Provider<CountryCodeSpinnerAdapter> countryCodeSpinnerAdapterProvider;
    private final Provider<PostAuthenticationIntentInterceptor> postAuthenticationIntentInterceptorProvider;

    public LoginActivityMembersInjector(Provider<LocaleProvider> localeProviderProvider, Provider<LauncherNavigator> launcherNavigatorProvider, Provider<RegistrationNavigator> registrationNavigatorProvider, Provider<IdentityConfig> configProvider, Provider<AuthPresenter> errorMessageFactoryProvider, Provider<CountryCodeSpinnerAdapter> countryCodeSpinnerAdapterProvider, Provider<PostAuthenticationIntentInterceptor> postAuthenticationIntentInterceptorProvider) {
        this.localeProviderProvider = localeProviderProvider;
        this.launcherNavigatorProvider = launcherNavigatorProvider;
        this.registrationNavigatorProvider = registrationNavigatorProvider;
        this.configProvider = configProvider;
        this.errorMessageFactoryProvider = errorMessageFactoryProvider;
        this.countryCodeSpinnerAdapterProvider = countryCodeSpinnerAdapterProvider;
        this.postAuthenticationIntentInterceptorProvider = postAuthenticationIntentInterceptorProvider;
    }

    /**
     * Static factory with the same argument order as the constructor. The seven providers must be
     * passed in exactly this order, because every parameter position has its own type.
     */
    public static MembersInjector<LoginActivity> create(Provider<LocaleProvider> localeProviderProvider, Provider<LauncherNavigator> launcherNavigatorProvider, Provider<RegistrationNavigator> registrationNavigatorProvider, Provider<IdentityConfig> configProvider, Provider<AuthPresenter> errorMessageFactoryProvider, Provider<CountryCodeSpinnerAdapter> countryCodeSpinnerAdapterProvider, Provider<PostAuthenticationIntentInterceptor> postAuthenticationIntentInterceptorProvider) {
        return new LoginActivityMembersInjector(localeProviderProvider, launcherNavigatorProvider, registrationNavigatorProvider, configProvider, errorMessageFactoryProvider, countryCodeSpinnerAdapterProvider, postAuthenticationIntentInterceptorProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null target fails fast, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned in a fixed order, one get() call per provider. If a provider
        // throws, the fields assigned before it stay set and the later ones stay untouched.
        instance.localeProvider = this.localeProviderProvider.get();
        instance.launcherNavigator = this.launcherNavigatorProvider.get();
        instance.registrationNavigator = this.registrationNavigatorProvider.get();
        instance.config = this.configProvider.get();
        instance.errorMessageFactory = this.errorMessageFactoryProvider.get();
        instance.countryCodeSpinnerAdapter = this.countryCodeSpinnerAdapterProvider.get();
        instance.postAuthenticationIntentInterceptor = this.postAuthenticationIntentInterceptorProvider.get();
    }

}
