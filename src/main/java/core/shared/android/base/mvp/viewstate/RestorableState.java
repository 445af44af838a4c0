package core.shared.android.base.mvp.viewstate;

import android.os.Bundle;

import common.core.android.base.mvp.viewstate.BaseViewState;

/**
 * A view state that survives in the activity's saved instance state.
 */
public interface RestorableState<V> extends BaseViewState<V> {

    /**
     * Use keys that are unique in the bundle, since the activity's own saved state shares it.
     */
    void saveInstanceState(Bundle out);

    /**
     * @return the restored state, or null when the bundle holds none
     */
    RestorableState<V> restoreInstanceState(Bundle in);
}
