package app.lib.core.base.ui.navigation;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * Text styles of the drawer.
 */
public final class TextStyleIds {
    /**
     * A style resource id, of the kind MenuTitleFormatter.format takes as styleRes.
     */
    public static final int menuTitle = R.style.MenuTitle;
}
