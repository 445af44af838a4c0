package no.dravanor.loyaltyapp.components.identity.msisdn;

/**
 * A country as the country-code picker shows it.
 */
public final class CountryResource {
    private final String countryCode;

    public CountryResource(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The international prefix, such as "+420". */
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        // This returns the prefix, so adapters and logs that call toString show it.
        return countryCode;
    }
}
