package no.dravanor.loyaltyapp.components.identity.consents;

import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileView;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

/**
 * Sets navigator, toolbar helper, profile view factory and session config on the activity.
 */
public final class ConsentsActivityInjector implements e.a<ConsentsActivity> {

    private final g.a.a<IdentityNavigator> navigatorProvider;
    private final g.a.a<j.a.a.a.b.a.t.d_2> toolbarProvider;
    private final g.a.a<ProfileView> viewFactoryProvider;
    private final g.a.a<IdentityConfig> userSessionProvider;

    public ConsentsActivityInjector(
            g.a.a<IdentityNavigator> navigatorProvider,
            g.a.a<j.a.a.a.b.a.t.d_2> toolbarProvider,
            g.a.a<ProfileView> viewFactoryProvider,
            g.a.a<IdentityConfig> userSessionProvider) {
        this.navigatorProvider = navigatorProvider;
        this.toolbarProvider = toolbarProvider;
        this.viewFactoryProvider = viewFactoryProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static e.a<ConsentsActivity> create(
            g.a.a<IdentityNavigator> navigatorProvider,
            g.a.a<j.a.a.a.b.a.t.d_2> toolbarProvider,
            g.a.a<ProfileView> viewFactoryProvider,
            g.a.a<IdentityConfig> userSessionProvider) {
        return new ConsentsActivityInjector(navigatorProvider, toolbarProvider, viewFactoryProvider, userSessionProvider);
    }

    @Override
    public void a(ConsentsActivity instance) {
        // Injection into null is refused with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
        instance.toolbar = toolbarProvider.get();
        instance.viewFactory = viewFactoryProvider.get();
        instance.userSession = userSessionProvider.get();
    }
}
