package no.dravanor.loyaltyapp.components.identity.member_card;

import java.util.Objects;

import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

/**
 * Fills the activity's injected fields from their providers, with one get call per field on each
 * injection.
 */
public final class MemberCardActivityMembersInjector implements e.a<MemberCardActivity> {
    private final g.a.a<NavigationDrawerToggle> navigationDelegateProvider;
    private final g.a.a<IdentityNavigator> navigatorProvider;
    private final g.a.a<IdentityConfig> identityInfoProvider;

    public MemberCardActivityMembersInjector(g.a.a<NavigationDrawerToggle> navigationDelegateProvider, g.a.a<IdentityNavigator> navigatorProvider, g.a.a<IdentityConfig> identityInfoProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.identityInfoProvider = identityInfoProvider;
    }

    /**
     * Factory used by the component, equivalent to the constructor.
     */
    public static e.a<MemberCardActivity> b(g.a.a<NavigationDrawerToggle> navigationDelegateProvider, g.a.a<IdentityNavigator> navigatorProvider, g.a.a<IdentityConfig> identityInfoProvider) {
        return new MemberCardActivityMembersInjector(navigationDelegateProvider, navigatorProvider, identityInfoProvider);
    }

    public void a(MemberCardActivity instance) {
        // A null activity fails at once with a clear message instead of at the first field write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.identityInfo = identityInfoProvider.get();
    }
}
