package app.lib.core.base.ui.navigation;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * Views of the drawer layout, and the drawer menu's group.
 */
public final class NavigationViewIds {
    /**
     * menuGroup is an id of a group in the menu. The other three are view ids in the drawer
     * layout.
     */
    public static final int menuGroup = R.id.menu_group;
    public static final int drawerLayout = R.id.drawer_layout;
    public static final int navigationView = R.id.navigation_view;
    public static final int contentFrame = R.id.content_frame;
}
