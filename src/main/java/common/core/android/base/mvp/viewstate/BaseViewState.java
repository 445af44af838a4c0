package common.core.android.base.mvp.viewstate;

/**
 * What a screen shows, kept apart from the view so that it can be shown again.
 */
public interface BaseViewState<V> {

    /**
     * @param retained true when the view state outlived the view, false when it was restored
     */
    void apply(V view, boolean retained);
}
