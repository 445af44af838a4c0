/*
 * Exposes the loyalApp string resource id as a title constant.
 */
package app.resources;

public final class StringResourceIds {

    public static final int titleResourceId = R.string.loyalApp;

}
