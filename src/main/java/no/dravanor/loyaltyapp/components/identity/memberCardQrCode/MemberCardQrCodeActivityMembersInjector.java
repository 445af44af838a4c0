/*
 * Dagger members injector for the member card activity: it holds one provider per injected field
 * and, when injectMembers is called, copies a fresh value from each provider into the activity's
 * public fields. The activity's component drives it during injectDependencies.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import java.util.Objects;

import app.navigation.drawer.NavigationDrawerToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public final class MemberCardQrCodeActivityMembersInjector implements MembersInjector<MemberCardQrCodeActivity> {
    /**
     * Each provider supplies exactly one field; which instance it returns, shared or new, depends
     * on its binding scope.
     */
    private final Provider<NavigationDrawerToggle> navigationDelegateProvider;
    private final Provider<IdentityNavigator> guestNavigatorProvider;
    private final Provider<MemberCardQrCodePresenter> presenterProvider;
    private final Provider<IdentityConfig> configProvider;

    public MemberCardQrCodeActivityMembersInjector(Provider<NavigationDrawerToggle> navigationDelegateProvider,
                                                   Provider<IdentityNavigator> guestNavigatorProvider,
                                                   Provider<MemberCardQrCodePresenter> presenterProvider,
                                                   Provider<IdentityConfig> configProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.guestNavigatorProvider = guestNavigatorProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static factory that builds an injector from the four providers; it behaves exactly like the
     * constructor.
     */
    public static MembersInjector<MemberCardQrCodeActivity> create(Provider<NavigationDrawerToggle> navigationDelegateProvider,
                                                                   Provider<IdentityNavigator> guestNavigatorProvider,
                                                                   Provider<MemberCardQrCodePresenter> presenterProvider,
                                                                   Provider<IdentityConfig> configProvider) {
        return new MemberCardQrCodeActivityMembersInjector(navigationDelegateProvider, guestNavigatorProvider, presenterProvider, configProvider);
    }

    @Override
    public void injectMembers(MemberCardQrCodeActivity instance) {
        // A null activity fails fast with a clear message instead of a null pointer on the first
        // field write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // One get per field per call, so injecting twice may assign different instances if the
        // bindings are unscoped.
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.guestAuthenticationNavigator = guestNavigatorProvider.get();
        instance.presenter = presenterProvider.get();
        instance.config = configProvider.get();
    }
}
