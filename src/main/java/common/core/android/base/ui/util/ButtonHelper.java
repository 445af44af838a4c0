/*
 * Static helpers that switch a button's enabled flag on or off. The private constructor keeps the
 * class from being instantiated.
 */
package common.core.android.base.ui.util;

import android.widget.Button;

/**
 * Enables and disables buttons.
 */
public final class ButtonHelper {

    private ButtonHelper() {
    }

    public static void enable(Button button) {
        button.setEnabled(true);
    }

    public static void disable(Button button) {
        button.setEnabled(false);
    }
}
