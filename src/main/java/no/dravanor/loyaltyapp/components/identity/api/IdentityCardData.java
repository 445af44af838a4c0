package no.dravanor.loyaltyapp.components.identity.api;

/**
 * Displayable data for an user identity.
 */
public interface IdentityCardData {
    /**
     * Shown as the card number for MSISDN contacts.
     */
    String getCardNumber();

    String getName();
    String getEmail();
}
