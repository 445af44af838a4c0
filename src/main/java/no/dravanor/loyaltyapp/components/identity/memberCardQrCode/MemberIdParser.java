package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

/**
 * Turns a member id into the text of the member card's QR code.
 */
public interface MemberIdParser {

    /**
     * The returned text is exactly what the card's QR code encodes.
     */
    String parse(String memberId);
}
