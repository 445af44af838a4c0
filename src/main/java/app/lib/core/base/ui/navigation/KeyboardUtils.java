/*
 * Asks the platform input method service to close the soft keyboard that is shown for a view's
 * window.
 */
package app.lib.core.base.ui.navigation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public final class KeyboardUtils {

    /**
     * Private, because the class only holds a static helper.
     */
    private KeyboardUtils() {
    }

    public static void hideKeyboard(View view) {
        // Only the view's context and window token are read. Flag 0 hides the keyboard even if it
        // was opened explicitly.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
