package lib.android.common.core.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import core.shared.android.base.mvp.BasePresenter;

/**
 * An activity that is the view of its presenter: the presenter is created and attached in onCreate
 * and detached in onDestroy. Subclasses inject what createPresenter needs before super.onCreate.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The cast is unchecked: the subclass must implement V, or the presenter gets a view of
        // the wrong type.
        presenter.attachView((V) this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the presenter whether the screen will come back.
        presenter.onPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is true during a configuration change such as rotation, so subscriptions are not
        // cleared then.
        presenter.detachView(isChangingConfigurations());
    }
}
