package app.webview;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * Layout of a web screen, placed in the drawer's content frame.
 */
public final class DrawerConstants {
    /**
     * This holds a layout resource id, to inflate or to set as the content view.
     */
    public static final int DEFAULT_MENU = R.layout.activity_web;

    private DrawerConstants() {
    }
}
