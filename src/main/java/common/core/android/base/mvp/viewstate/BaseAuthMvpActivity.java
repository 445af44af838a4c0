package common.core.android.base.mvp.viewstate;

import android.os.Bundle;
import android.widget.Toast;

import common.core.android.base.ui.util.Toasts;

import core.shared.android.base.mvp.BasePresenter;
import core.shared.android.base.mvp.viewstate.RestorableState;
import lib.android.common.core.mvp.BaseMvpActivity;

/**
 * An MVP activity with a view state. A restorable state is saved with the activity and applied
 * again when it is recreated; otherwise a new state is made and onNewViewStateInstance is called.
 */
public abstract class BaseAuthMvpActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> {

    private BaseViewState<V> viewState;
    private boolean restored;

    public abstract BaseViewState<V> createViewState();

    /**
     * Called when no view state was restored; the screen shows its first state.
     */
    public void onNewViewStateInstance() {
    }

    /**
     * Shows short messages to the user.
     */
    public Notifier getNotifier() {
        // A new lambda is made on each call and it holds this activity, so do not keep it past the
        // activity's life.
        return resId -> Toasts.show(this, resId, Toast.LENGTH_SHORT);
    }

    /**
     * @return whether a fragment is shown over the screen, on the back stack
     */
    public boolean isFragmentShowing() {
        // This counts only the framework FragmentManager's back stack, not that of
        // getSupportFragmentManager.
        return getFragmentManager().getBackStackEntryCount() > 0;
    }

    public interface Notifier {
        void showMessage(int resId);
    }

    public BaseViewState<V> getViewState() {
        return viewState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the presenter already exists and is attached when
        // createViewState runs.
        viewState = createViewState();
        if (savedInstanceState != null && viewState instanceof RestorableState) {
            RestorableState<V> state = ((RestorableState<V>) viewState).restoreInstanceState(savedInstanceState);
            // A null result keeps the freshly created state and counts as not restored, so
            // onNewViewStateInstance runs.
            restored = state != null;
            if (restored) {
                viewState = state;
            }
        }
    }

    /**
     * The view state is applied after the subclass's onCreate has set up its views.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (restored) {
            // The cast is unchecked: the subclass must itself implement V, or apply fails at run
            // time.
            viewState.apply((V) this, false);
        } else {
            onNewViewStateInstance();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // View states that are not RestorableState are not saved and start fresh after recreation.
        if (viewState instanceof RestorableState) {
            ((RestorableState<V>) viewState).saveInstanceState(outState);
        }
    }
}
