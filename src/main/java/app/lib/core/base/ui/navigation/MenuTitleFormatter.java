package app.lib.core.base.ui.navigation;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

/**
 * Styles a menu title with a text appearance.
 */
public final class MenuTitleFormatter {
    private final Context context;

    public MenuTitleFormatter(Context context) {
        this.context = context;
    }

    public CharSequence format(String title, int styleRes) {
        SpannableString text = new SpannableString(title);
        text.setSpan(new TextAppearanceSpan(context, styleRes), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
