/*
 * Drawable resource ids that DividerItemDecoration loads for its regular and alternative dividers.
 */
package app.shop.support;

public final class DividerIds {
    public static final int divider = 2131165366;
    public static final int lastItemDivider = 2131165495;
}
