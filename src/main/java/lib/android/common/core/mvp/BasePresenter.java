package lib.android.common.core.mvp;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a weak reference to the attached view. Subscriptions added while the view is attached are
 * unsubscribed when it is detached for good.
 */
public class BasePresenter<V> implements core.shared.android.base.mvp.BasePresenter<V> {

    /**
     * The reference is weak, so a presenter kept past its activity does not hold that activity in
     * memory.
     */
    private WeakReference<V> viewRef;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            // A second detach finds null here and only clears subscriptions when asked to.
            viewRef.clear();
            viewRef = null;
        }
        if (!retainInstance) {
            // clear unsubscribes everything added so far but leaves the composite usable for new
            // subscriptions.
            subscriptions.clear();
        }
    }

    public V getView() {
        // This is null before the first attach, after a detach, and once the view has been
        // collected.
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
