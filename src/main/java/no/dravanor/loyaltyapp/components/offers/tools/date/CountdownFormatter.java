/*
 * Builds the localized seconds-remaining countdown text by filling two placeholders of a format
 * string resource. The number of seconds and the seconds label are each bold.
 */
package no.dravanor.loyaltyapp.components.offers.tools.date;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.squareup.phrase.Phrase;

import no.dravanor.loyaltyapp.components.offers.R;

public final class CountdownFormatter {
    public static final CharSequence formatCountdown(int seconds, Context context) {
        String string = context.getString(R.string.offers_seconds_remaining_format);
        SpannableString spannableString = new SpannableString(String.valueOf(seconds));
        SpannableString spannableString2 = new SpannableString(context.getString(R.string.offers_seconds));
        // Each span covers its whole value, so the bold style stays with that value when Phrase
        // substitutes it into the pattern.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString2.length(), 0);
        // Phrase fails if a key is absent from the pattern or a pattern key is left unfilled, so
        // these keys must match the string resource exactly. With seconds = 45, "45" and the label
        // both come back bold inside the localized sentence.
        return Phrase.from(string).put("seconds_value_do_not_translate", spannableString).put("seconds_text_do_not_translate", spannableString2).format();
    }
}
