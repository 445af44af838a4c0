package app.lib.core.base.ui.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Styles a menu title with a text appearance, and a progress bar with the theme.
 */
public final class MenuTitleFormatter {
    private final Context context;

    public MenuTitleFormatter(Context context) {
        this.context = context;
    }

    /**
     * Tints a progress bar with the theme's accent colour.
     */
    public static void styleProgressBar(ProgressBar progressBar, Context context) {
        TypedValue accent = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the colour value itself
        // rather than a resource id.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, accent, true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(accent.data));
    }

    public CharSequence format(String title, int styleRes) {
        SpannableString text = new SpannableString(title);
        // The span covers the whole title. Because it is exclusive at both ends, text inserted
        // later at either edge is not styled.
        text.setSpan(new TextAppearanceSpan(context, styleRes), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
