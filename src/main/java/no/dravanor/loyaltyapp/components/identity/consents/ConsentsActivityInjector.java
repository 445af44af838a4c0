/*
 * Member injector that assigns a ConsentsActivity's navigator, drawer toggle, form factory and
 * config fields from four providers; create is a static factory equivalent to the constructor. The
 * fields are package-visible so this class, in the same package, can set them directly. The
 * activity uses them only after initPresenter has run injection.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import app.navigation.drawer.NavigationDrawerToggle;
import dagger.MembersInjector;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.form.FormFactory;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public final class ConsentsActivityInjector implements MembersInjector<ConsentsActivity> {

    private final Provider<IdentityNavigator> navigatorProvider;
    private final Provider<NavigationDrawerToggle> toolbarProvider;
    private final Provider<FormFactory> viewFactoryProvider;
    private final Provider<IdentityConfig> configProvider;

    public ConsentsActivityInjector(
            Provider<IdentityNavigator> navigatorProvider,
            Provider<NavigationDrawerToggle> toolbarProvider,
            Provider<FormFactory> viewFactoryProvider,
            Provider<IdentityConfig> configProvider) {
        this.navigatorProvider = navigatorProvider;
        this.toolbarProvider = toolbarProvider;
        this.viewFactoryProvider = viewFactoryProvider;
        this.configProvider = configProvider;
    }

    public static MembersInjector<ConsentsActivity> create(
            Provider<IdentityNavigator> navigatorProvider,
            Provider<NavigationDrawerToggle> toolbarProvider,
            Provider<FormFactory> viewFactoryProvider,
            Provider<IdentityConfig> configProvider) {
        return new ConsentsActivityInjector(navigatorProvider, toolbarProvider, viewFactoryProvider, configProvider);
    }

    @Override
    public void injectMembers(ConsentsActivity instance) {
        // A null target fails fast, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned in this order. If a provider throws, the fields assigned before
        // it stay set and the later ones stay null.
        instance.navigator = navigatorProvider.get();
        instance.toolbar = toolbarProvider.get();
        instance.viewFactory = viewFactoryProvider.get();
        instance.config = configProvider.get();
    }
}
