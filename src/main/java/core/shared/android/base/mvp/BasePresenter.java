package core.shared.android.base.mvp;

/**
 * The presenter side of a screen: its view is attached while the screen exists and detached when
 * it goes away.
 */
public interface BasePresenter<V> {

    /**
     * This is paired with detachView; a retained presenter outlives the view it was attached to.
     */
    void attachView(V view);

    /**
     * @param retainInstance true when the presenter outlives the view, so its work goes on
     */
    void detachView(boolean retainInstance);

    /** The screen went to the background; it is finishing when it will not come back. */
    default void onPause(boolean isFinishing) {
    }
}
