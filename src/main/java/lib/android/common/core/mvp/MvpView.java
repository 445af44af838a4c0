package lib.android.common.core.mvp;

/**
 * Marks the view side of a screen.
 */
public interface MvpView {
}
