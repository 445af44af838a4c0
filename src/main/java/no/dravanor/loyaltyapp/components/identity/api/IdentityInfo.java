package no.dravanor.loyaltyapp.components.identity.api;

/**
 * An object containing errors or identity data.
 */
public interface IdentityInfo {
    /**
     * @return an object containing identity data.
     */
    IdentityCardData getCardData();

    /**
     * @return an error code.
     */
    int getErrorCode();

    /**
     * @return an error message.
     */
    String getMessage();
}
