/*
 * Names the toolbar and web fragment view ids of the web layout for lookups.
 */
package app.webview;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * Views of {@link DrawerConstants#DEFAULT_MENU}.
 */
public final class WebViewConstants {
    public static final int TOOLBAR_TITLE = R.id.toolbar;
    public static final int FRAGMENT_ID = R.id.web_fragment;

    private WebViewConstants() {
    }
}
