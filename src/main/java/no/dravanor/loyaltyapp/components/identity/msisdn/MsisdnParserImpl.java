package no.dravanor.loyaltyapp.components.identity.msisdn;

import java.util.Collections;
import java.util.List;

/**
 * Reads numbers in a fixed list of formats. A number given with a supported prefix, such as
 * "+420 123 456 789", or without one in the default format ("123456789") is accepted when the
 * right number of digits follows.
 */
public final class MsisdnParserImpl implements IdentityStore {
    private static final MsisdnParserImpl DEFAULT =
            new MsisdnParserImpl(Collections.singletonList(new MsisdnFormat(new CountryResource("+420"), 9)));

    private final List<MsisdnFormat> formats;

    public MsisdnParserImpl(List<MsisdnFormat> formats) {
        this.formats = formats;
    }

    public static IdentityStore getDefaultInstance() {
        return DEFAULT;
    }

    @Override
    public List<MsisdnFormat> supportedFormats() {
        return formats;
    }

    @Override
    public MsisdnFormat defaultFormat() {
        // The first format is the default. An empty list throws IndexOutOfBoundsException here.
        return formats.get(0);
    }

    @Override
    public ParsedMsisdn parse(String msisdn) {
        // Spaces and dashes are dropped first: "+420 123-456 789" becomes "+420123456789", which
        // splits into "+420" and "123456789", nine digits, so it is accepted.
        String number = msisdn.replaceAll("[\\s-]", "");
        for (MsisdnFormat format : formats) {
            String prefix = format.getCountryResource().getCountryCode();
            // The first matching prefix wins, with no fallback to the default, so longer prefixes
            // must come before shorter ones that they start with.
            if (number.startsWith(prefix)) {
                return parse(prefix, number.substring(prefix.length()), format);
            }
        }
        // When no prefix matched, the whole number is read as national digits in the default
        // format.
        return parse(defaultFormat().getCountryResource().getCountryCode(), number, defaultFormat());
    }

    private static ParsedMsisdn parse(String prefix, String national, MsisdnFormat format) {
        return national.length() == format.getLength() && national.matches("[0-9]+")
                ? new ParsedMsisdn(prefix, national) : null;
    }
}
