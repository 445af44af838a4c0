/*
 * Gives the drawable ids of the identity screens names of their own: flags, the login background,
 * the success tick that ConsentsHelper shows, and the contact icons.
 */
package no.dravanor.loyaltyapp.components.identity;

/**
 * The images of the identity screens.
 */
public final class DrawableResources {
    public static final int flag_es = R.drawable.flag_es;
    public static final int flag_eu = R.drawable.flag_eu;
    public static final int background = R.drawable.login_background;
    /**
     * background and login_background hold the same resource id.
     */
    public static final int login_background = R.drawable.login_background;
    public static final int success_tick = R.drawable.success_tick;
    public static final int ic_email = R.drawable.ic_email;
    public static final int ic_phone = R.drawable.ic_phone;
}
