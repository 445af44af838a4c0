package app.lib.core.base.ui.navigation;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The layout that holds the drawer and the screen's own layout.
 */
public final class NavigationLayoutIds {
    /**
     * This is a layout resource id, unlike the view ids in NavigationViewIds.
     */
    public static final int drawerRoot = R.layout.drawer_root;
}
