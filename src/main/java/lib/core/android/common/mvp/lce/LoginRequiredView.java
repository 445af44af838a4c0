package lib.core.android.common.mvp.lce;

/**
 * A view whose content is shown to signed-in members only.
 */
public interface LoginRequiredView {

    /**
     * BaseLceActivity's method of the same name shows the login_required text in its error view.
     */
    void showLoginRequired();
}
