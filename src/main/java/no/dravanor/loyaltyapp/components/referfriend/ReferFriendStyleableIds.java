/*
 * Mirrors a styleable array: RafTheme lists three theme attributes, and each RafTheme_ constant
 * gives an attribute's position, e.g. RafTheme_raf_background 2 reads RafTheme[2].
 */
package no.dravanor.loyaltyapp.components.referfriend;

public final class ReferFriendStyleableIds {
    public static final int RafTheme_raf_secondary = 0;
    public static final int RafTheme_raf_on_secondary = 1;
    public static final int RafTheme_raf_background = 2;

    /**
     * Entry order must match the index constants above, or lookups by index read the wrong
     * attribute.
     */
    public static final int[] RafTheme = new int[] {
            R.attr.raf_secondary,
            R.attr.raf_on_secondary,
            R.attr.raf_background,
    };
}
