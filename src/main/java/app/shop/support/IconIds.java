/*
 * Three fixed int constants, referred to by name rather than by value.
 */
package app.shop.support;

public final class IconIds {
    public static final int titleId = 2131230916;
    public static final int subtitleId = 2131231010;
    public static final int toolbarId = 2131231326;
}
