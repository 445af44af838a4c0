package lib.core.android.common.mvp.lce;

import lib.android.common.core.mvp.MvpView;
import ui.kit.android.base.views.StateView;

/**
 * A view that loads content of type M and shows either the loading state, the content or an
 * error.
 */
public interface LceView<M> extends MvpView, StateView {

    void setData(M data);

    /**
     * With pullToRefresh true, BaseLceActivity keeps the current view shown while loading.
     */
    void loadData(boolean pullToRefresh);
}
