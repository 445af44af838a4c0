package ui.kit.android.base.views;

/**
 * A view that shows one of its states: loading, the content, an error or nothing to show.
 */
public interface StateView {

    /**
     * The same pullToRefresh flag reaches showError, so a load and its failure can be shown alike.
     */
    void showLoading(boolean pullToRefresh);

    void showContent();

    void showError(Throwable e, boolean pullToRefresh);

    void showEmpty();
}
