package lib.core.android.common.mvp.lce;

import android.view.View;
import android.widget.TextView;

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

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        loadingView = findViewById(R.id.loadingView);
        contentView = findViewById(R.id.contentView);
        errorView = findViewById(R.id.errorView);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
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
        errorView.setText(getErrorMessage(e, pullToRefresh));
        show(errorView);
    }

    private void show(View shown) {
        for (View view : new View[]{loadingView, contentView, errorView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
}
