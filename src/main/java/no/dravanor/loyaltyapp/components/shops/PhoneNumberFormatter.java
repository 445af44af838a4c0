package no.dravanor.loyaltyapp.components.shops;

/**
 * Writes a phone number in groups of three digits after its country code, such as
 * "+420 601 234 567", and reduces one to its digits for matching.
 */
public final class PhoneNumberFormatter {

    public String format(String number) {
        String digits = digits(number);
        // "+420 601 234 567" has 12 digits: the last 9 are the local part and "+420" the prefix.
        // Without a leading + or with 9 digits or fewer, all digits are grouped by threes from the
        // left, so "12345678" becomes "123 456 78".
        boolean international = number.trim().startsWith("+") && digits.length() > 9;
        String local = international ? digits.substring(digits.length() - 9) : digits;
        StringBuilder text = new StringBuilder(international ? "+" + digits.substring(0, digits.length() - 9) : "");
        for (int i = 0; i < local.length(); i += 3) {
            // The space goes only after text already written, so the first group has none.
            text.append(text.length() > 0 ? " " : "").append(local, i, Math.min(i + 3, local.length()));
        }
        return text.toString();
    }

    public String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }
}
