package lib.core.android.common.mvp.lce;

import lib.android.common.core.mvp.MvpView;

/**
 * A view that loads content of type M and shows either the loading state, the content or an
 * error.
 */
public interface LceView<M> extends MvpView {

    void showLoading(boolean pullToRefresh);

    void showContent();

    void showError(Throwable e, boolean pullToRefresh);

    void showEmpty();

    void setData(M data);

    void loadData(boolean pullToRefresh);
}
