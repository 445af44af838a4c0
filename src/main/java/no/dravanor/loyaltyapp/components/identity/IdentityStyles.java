package no.dravanor.loyaltyapp.components.identity;

/**
 * The styles of the identity dialogs.
 */
public final class IdentityStyles {
    public static final int infoDialog = R.style.InfoDialog;
}
