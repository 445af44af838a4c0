package no.dravanor.loyaltyapp.components.identity;

/**
 * What members sign in with: their email or their mobile number.
 */
public enum LoginMode {
    Email,
    Msisdn
}
