package no.dravanor.loyaltyapp.components.identity.api;

/**
 * Marker type with no behaviour.
 */
public interface IdentityTag {
    // No methods, just a marker
}
