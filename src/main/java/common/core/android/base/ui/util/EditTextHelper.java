/*
 * Closes the soft keyboard through the InputMethodManager of the field's context.
 */
package common.core.android.base.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the keyboard of a field.
 */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the field, so the call targets the window the field is
        // attached to. Flags 0 request no special handling.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
