package no.dravanor.loyaltyapp.components.identity;

/**
 * How a member imported from elsewhere, who has no password yet, signs in the first time.
 */
public enum ImportedMemberLoginBehaviour {
    SendMagicLink
}
