package shared.app.core.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import core.shared.android.base.mvp.BasePresenter;

/**
 * A fragment that is the view of its presenter: the presenter is created in onCreate, and the
 * fragment is attached while its view exists.
 */
public abstract class BasePresenterFragment<V, P extends BasePresenter<V>> extends Fragment {

    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any view exists, so the presenter is ready when onViewCreated attaches the
        // fragment. Each new fragment instance gets its own presenter.
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast is unchecked: V is erased, so a subclass that does not implement V is not
        // caught here.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with each view, while the presenter stays with the fragment until the next
        // onViewCreated.
        presenter.detachView(false);
    }
}
