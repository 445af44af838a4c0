package lib.android.core.base.mvp.views;

/**
 * A view that shows the progress of a request it submitted, and lets it be submitted again only
 * once it is done.
 */
public interface ProgressView {

    void showProgress(String message, boolean cancelable);

    void hideProgress();

    /**
     * Disable submitting while a request runs so that it is not sent twice.
     */
    void setSubmitEnabled(boolean enabled);
}
