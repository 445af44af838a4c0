package app.loyalty.shared.components.common.support;

import java.util.Locale;

/**
 * Text helpers of the shared screens.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** The text with its first letter in upper case, such as "monday" to "Monday". */
    public static String capitalize(String text) {
        // Null and empty text come back unchanged. The first letter is upper-cased using the
        // device's default locale.
        return text == null || text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
