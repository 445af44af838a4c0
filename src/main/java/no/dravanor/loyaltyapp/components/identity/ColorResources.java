/*
 * Gives the colour resource ids used by the identity screens names of their own.
 */
package no.dravanor.loyaltyapp.components.identity;

/**
 * The colours of the identity screens.
 */
public final class ColorResources {
    public static final int accent = R.color.accent;
    public static final int closeIcon = R.color.close_icon;
    public static final int primary = R.color.primary;
    /**
     * statusBar and status_bar hold the same resource id, so either name gives the same colour.
     */
    public static final int statusBar = R.color.status_bar;
    public static final int status_bar = R.color.status_bar;
}
