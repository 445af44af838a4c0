package lib.core.android.common.mvp.lce;

import android.view.View;
import android.widget.TextView;

import retrofit2.HttpException;

import core.shared.android.base.mvp.BasePresenter;
import lib.android.common.core.mvp.BaseMvpActivity;
import no.dravanor.loyaltyapp.varyada.R;

/**
 * An MVP activity whose layout holds a loading view, a content view of type CV and an error text
 * (ids loadingView, contentView and errorView); one of them shows at a time.
 */
public abstract class BaseLceActivity<CV extends View, M, V extends LceView<M>, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P> implements LceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    protected abstract String getErrorMessage(Throwable e, boolean pullToRefresh);

    protected String getEmptyTitle() {
        return null;
    }

    protected String getEmptyMessage() {
        return null;
    }

    /**
     * Called instead of showing the error when a request was refused for the member's session.
     */
    protected void onSessionExpired() {
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so the views are looked up again if the
        // layout is replaced.
        loadingView = findViewById(R.id.loadingView);
        contentView = findViewById(R.id.contentView);
        errorView = findViewById(R.id.errorView);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // On pull to refresh the current view stays shown; nothing is switched.
        if (!pullToRefresh) {
            show(loadingView);
        }
    }

    @Override
    public void showContent() {
        show(contentView);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // A 401 goes only to onSessionExpired; no error text is set and the current view stays.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            onSessionExpired();
            return;
        }
        errorView.setText(getErrorMessage(e, pullToRefresh));
        show(errorView);
    }

    /** Shows the empty title and message in place of the content. */
    @Override
    public void showEmpty() {
        String title = getEmptyTitle();
        String message = getEmptyMessage();
        // Title "A" with message "B" shows "A\nB"; if one is null only the other shows, and if
        // both are null the text is left empty.
        errorView.setText(title == null ? message : message == null ? title : title + "\n" + message);
        show(errorView);
    }

    public void showLoginRequired() {
        errorView.setText(R.string.login_required);
        show(errorView);
    }

    private void show(View shown) {
        // All three ids must exist in the layout; a missing one leaves a null here, and the loop
        // throws.
        for (View view : new View[]{loadingView, contentView, errorView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
}
