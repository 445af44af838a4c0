package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

/**
 * The QR code holds the member id as it is.
 */
public final class MemberIdParserImpl implements MemberIdParser {

    @Override
    public String parse(String memberId) {
        // There is no formatting, so a null id comes back as null.
        return memberId;
    }
}
