/*
 * Gathers the layout view ids used by the share link and friends counter fragments into constants
 * under one class.
 */
package no.dravanor.loyaltyapp.components.referfriend;

/**
 * The views of the share link and friends counter fragments.
 */
public final class ViewIds {
    public static final int shareButton = R.id.shareButton;
    public static final int copyButton = R.id.copyButton;
    public static final int title = R.id.title;
    public static final int description = R.id.description;
    public static final int stampCardView = R.id.stampCardView;
    public static final int countText = R.id.countText;
    public static final int descriptionText = R.id.descriptionText;
}
