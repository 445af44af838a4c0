package no.dravanor.loyaltyapp.components.identity.msisdn;

/**
 * A mobile number split into its country prefix (suffix) and the national number, which the
 * callers read as email; msisdn is the two together.
 */
public final class ParsedMsisdn {
    private final String suffix;
    private final String email;

    /**
     * Only the msisdn package creates these.
     */
    ParsedMsisdn(String suffix, String email) {
        this.suffix = suffix;
        this.email = email;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The prefix and the national number are joined with no separator, for example "+420" +
     * "123456789".
     */
    public String getMsisdn() {
        return suffix + email;
    }
}
