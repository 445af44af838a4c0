package no.dravanor.loyaltyapp.components.identity;

/**
 * The themes of the identity dialogs.
 */
public final class IdentityStyleIds {
    public static final int consentDialogTheme = R.style.ConsentDialogTheme;
}
