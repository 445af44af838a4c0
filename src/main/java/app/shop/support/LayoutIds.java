package app.shop.support;

/**
 * Layout resource IDs referenced by position.
 */
public final class LayoutIds {
    public static final int first = 2131427377;
    public static final int second = 2131427483;
    public static final int third = 2131427484;
}
