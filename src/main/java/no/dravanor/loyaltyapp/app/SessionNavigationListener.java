/*
 * Post-authentication step that switches the given NavigationItems to the logged-in mask, passes
 * the new identity to push notifications, and resets analytics.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.pusher.PushNotifications;

import shared.loyalty.lib.modules.tracking.AnalyticsInitializer;

/**
 * 会话导航侦听器。
 * Session listener that switches the navigation to the logged-in items.
 */
public final class SessionNavigationListener implements PostAuthenticationOperation {
    private final NavigationItems navigationItems;

    public SessionNavigationListener(NavigationItems navigationItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationItems, "navigationList");
        this.navigationItems = navigationItems;
    }

    @Override
    public void execute(IdentityInfo identityInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identityInfo, "session");
        // Changes only the NavigationItems instance passed in, so the drawer must hold that same
        // instance to show the logged-in items.
        this.navigationItems.useLoggedInNavigation();
        PushNotifications.INSTANCE.setSession(identityInfo);
        // Analytics is reset after the push session has been set.
        AnalyticsInitializer.INSTANCE.reset();
    }
}
