/*
 * Re-exports the navigation drawer's two drawable resource ids from the app's R class.
 */
package app.lib.core.base.ui.navigation;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * Drawables of the navigation drawer.
 */
public final class DrawerResourceIds {
    public static final int itemBackground = R.drawable.drawer_item_background;
    public static final int drawerIcon = R.drawable.ic_drawer;
}
