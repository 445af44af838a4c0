package no.dravanor.loyaltyapp.components.identity.msisdn;

/**
 * The mobile numbers of one country: its prefix and how many digits follow it.
 */
public final class MsisdnFormat {
    private final CountryResource countryResource;
    /**
     * This is the count of digits after the prefix, for example 9 for "+420" followed by
     * "123456789".
     */
    private final int length;

    public MsisdnFormat(CountryResource countryResource, int length) {
        this.countryResource = countryResource;
        this.length = length;
    }

    public CountryResource getCountryResource() {
        return countryResource;
    }

    int getLength() {
        return length;
    }
}
