/*
 * Re-exports the full-screen refer-a-friend layout resource id under a stable name.
 */
package no.dravanor.loyaltyapp.components.referfriend;

public final class ReferFriendLayoutIds {
    public static final int raf_full_screen = R.layout.raf_full_screen;
}
