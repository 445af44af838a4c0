/*
 * Dagger members injector that fills MemberCardActivity's drawer toggle, navigator and config
 * fields from three providers. Each injectMembers call asks every provider for a value, so whether
 * instances are shared depends on the providers' own scoping.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import java.util.Objects;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public final class MemberCardActivityMembersInjector implements dagger.MembersInjector<MemberCardActivity> {
    private final javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider;
    private final javax.inject.Provider<IdentityNavigator> navigatorProvider;
    private final javax.inject.Provider<IdentityConfig> identityInfoProvider;

    /**
     * Providers are stored, not called; values are fetched only when injectMembers runs.
     */
    public MemberCardActivityMembersInjector(javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider, javax.inject.Provider<IdentityNavigator> navigatorProvider, javax.inject.Provider<IdentityConfig> identityInfoProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.identityInfoProvider = identityInfoProvider;
    }

    public static dagger.MembersInjector<MemberCardActivity> create(javax.inject.Provider<NavigationDrawerToggle> navigationDelegateProvider, javax.inject.Provider<IdentityNavigator> navigatorProvider, javax.inject.Provider<IdentityConfig> identityInfoProvider) {
        return new MemberCardActivityMembersInjector(navigationDelegateProvider, navigatorProvider, identityInfoProvider);
    }

    @Override
    public void injectMembers(MemberCardActivity instance) {
        // A null activity fails fast with this message instead of failing on the first field
        // write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are written directly, which is why they are package-private in
        // MemberCardActivity.
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.identityInfo = identityInfoProvider.get();
    }
}
