package no.dravanor.loyaltyapp.components.identity.msisdn;

import java.util.List;

/**
 * Knows the mobile number formats members can sign in with, and reads numbers in them.
 */
public interface IdentityStore {

    List<MsisdnFormat> supportedFormats();

    /**
     * Numbers typed without a prefix are read in this format.
     */
    MsisdnFormat defaultFormat();

    /**
     * @return the number, or null when it is in none of the supported formats
     */
    ParsedMsisdn parse(String msisdn);
}
