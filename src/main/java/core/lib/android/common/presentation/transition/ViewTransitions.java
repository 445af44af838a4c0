package core.lib.android.common.presentation.transition;

import android.view.View;

/**
 * Switches a screen between its progress, form and error views, fading in the one shown.
 */
public final class ViewTransitions {

    private ViewTransitions() {
    }

    public static void animateContent(View progress, View content, View error) {
        show(content, progress, error);
    }

    public static void showLoading(View progress, View content, View error) {
        show(progress, content, error);
    }

    public static void animateError(View progress, View content, View error) {
        show(error, progress, content);
    }

    /**
     * The form is shown over the content; the progress and error views go.
     */
    public static void animateForm(View progress, View form, View error) {
        show(form, progress, error);
    }

    private static void show(View shown, View... hidden) {
        for (View view : hidden) {
            // Hidden views go GONE at once, without animation, and stop taking layout space.
            view.setVisibility(View.GONE);
        }
        // An already visible view is left as it is, so repeated calls do not restart its fade from
        // zero.
        if (shown.getVisibility() != View.VISIBLE) {
            shown.setAlpha(0f);
            shown.setVisibility(View.VISIBLE);
            shown.animate().alpha(1f);
        }
    }
}
