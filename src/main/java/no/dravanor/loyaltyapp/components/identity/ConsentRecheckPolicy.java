package no.dravanor.loyaltyapp.components.identity;

/**
 * Which answered consents are asked again when a recheck is due.
 */
public enum ConsentRecheckPolicy {
    /**
     * The mask constructor of ConsentsRecheckConfig falls back to All when bit 4 is set.
     */
    All,
    Denied,
    Agreed,
    None
}
