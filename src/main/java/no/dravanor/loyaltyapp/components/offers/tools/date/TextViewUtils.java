package no.dravanor.loyaltyapp.components.offers.tools.date;

import android.widget.TextView;

public final class TextViewUtils {
    /**
     * An empty or null string applies the given hidden visibility and leaves the text unchanged;
     * any other string sets VISIBLE (0) and the text.
     */
    public static final void setTextWithVisibility(TextView textView, String str, int i2) {
        if (str == null || str.length() == 0) {
            textView.setVisibility(i2);
            return;
        }
        textView.setVisibility(0);
        textView.setText(str);
    }

    // Default-argument bridge: the hidden visibility defaults to GONE (8).
    public static /* synthetic */ void setTextWithVisibility$default(TextView textView, String str, int i2, int i3, Object obj) {
        // Bit 2 of the mask marks the visibility argument as omitted.
        if ((i3 & 2) != 0) {
            i2 = 8;
        }
        setTextWithVisibility(textView, str, i2);
    }
}
