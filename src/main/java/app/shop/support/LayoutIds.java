/*
 * Three fixed int constants, grouped here and referred to by name.
 */
package app.shop.support;

public final class LayoutIds {
    public static final int drawerLayout = 2131427377;
    public static final int titleLayout = 2131427483;
    public static final int titleSubtitleLayout = 2131427484;
}
