/*
 * Runs as the post-logout step. It calls clear on the authenticator and then switches the
 * navigation items to their logged-out set.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;

/**
 * Session listener that ends the session and switches the navigation to the logged-out items.
 */
public final class SessionLogoutListener implements PostLogoutOperation {
    private final Authenticator authenticator;
    private final NavigationItems navigationItems;

    public SessionLogoutListener(Authenticator authenticator, NavigationItems navigationItems) {
        this.authenticator = authenticator;
        this.navigationItems = navigationItems;
    }

    @Override
    public void execute() {
        // The authenticator is cleared before the navigation changes, so the logged-out items are
        // chosen only after the session has been cleared.
        authenticator.clear();
        navigationItems.useLoggedOutNavigation();
    }
}
