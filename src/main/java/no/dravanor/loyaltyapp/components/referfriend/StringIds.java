/*
 * Holds the resource ids of the refer-a-friend screen's texts as constants, so code names them
 * through one class.
 */
package no.dravanor.loyaltyapp.components.referfriend;

/**
 * The texts of the refer-a-friend screen.
 */
public final class StringIds {
    public static final int linkCopied = R.string.raf_link_copied;
    public static final int shareText = R.string.raf_share_text;
    public static final int shareChooserTitle = R.string.raf_share_chooser_title;
    public static final int friendsCount = R.string.raf_friends_count;
    public static final int friendsDescription = R.string.raf_friends_description;
    /**
     * Unlike the others, this points at a generic error text without the raf prefix.
     */
    public static final int prompt_generic_error_message = R.string.prompt_generic_error_message;
}
