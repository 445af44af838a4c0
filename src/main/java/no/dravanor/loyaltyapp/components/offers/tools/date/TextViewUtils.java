package no.dravanor.loyaltyapp.components.offers.tools.date;

import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {
    /**
     * An empty or null string applies the given hidden visibility and leaves the text unchanged;
     * any other string sets VISIBLE and the text.
     */
    public static final void setTextWithVisibility(TextView textView, String text, int hiddenVisibility) {
        if (text == null || text.length() == 0) {
            textView.setVisibility(hiddenVisibility);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    // Default-argument bridge: the hidden visibility defaults to GONE.
    public static void setTextWithDefaultVisibility(TextView textView, String text, int hiddenVisibility, int mask, Object superCall) {
        // Bit 2 of the mask marks the visibility argument as omitted.
        if ((mask & 2) != 0) {
            hiddenVisibility = View.GONE;
        }
        setTextWithVisibility(textView, text, hiddenVisibility);
    }
}
