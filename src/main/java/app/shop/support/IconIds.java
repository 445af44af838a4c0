package app.shop.support;

/**
 * Icon resource IDs referenced by position.
 */
public final class IconIds {
    public static final int first = 2131230916;
    public static final int second = 2131231010;
    public static final int third = 2131231326;
}
