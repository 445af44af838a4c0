package common.core.android.base.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast with a text or a string resource, for Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
public final class Toasts {

    private Toasts() {
    }

    /**
     * Call this from a thread with a Looper, normally the main thread; Toast.makeText needs one.
     */
    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
