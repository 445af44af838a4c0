package n.t;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * A subscription that holds an action and calls it at most once when it is
 * {@link #unsubscribe() unsubscribed}.
 */
public final class BooleanSubscription implements Subscription {

    /** An action that does nothing; it marks the unsubscribed state. */
    static final rx.functions.Action0 EMPTY_ACTION = new rx.functions.Action0() {
        // Only its identity matters, since isUnsubscribed compares against this instance.
        @Override public void call() { }
    };

    /**
     * Creates a subscription without an action.
     */
    public static BooleanSubscription create() {
        return new BooleanSubscription();
    }

    /**
     * Wraps the given action; unsubscribe runs it once, and a null action simply makes unsubscribe
     * only mark the state.
     */
    public static BooleanSubscription create(rx.functions.Action0 action) {
        return new BooleanSubscription(action);
    }

    public BooleanSubscription() {
        // It starts as null, so isUnsubscribed stays false until unsubscribe stores EMPTY_ACTION.
        actionRef = new AtomicReference<rx.functions.Action0>();
    }

    private BooleanSubscription(rx.functions.Action0 action) {
        this.actionRef = new AtomicReference<rx.functions.Action0>(action);
    }

    /**
     * Holds the pending action; the sentinel EMPTY_ACTION means unsubscribed, and null means no action was
     * given.
     */
    final AtomicReference<rx.functions.Action0> actionRef;

    @Override
    public boolean isUnsubscribed() {
        return actionRef.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        // atomically swap to the empty action so that in case multiple threads concur, only one
        // is going to get the action and call it
        if (actionRef.get() != EMPTY_ACTION) {
            // getAndSet lets exactly one caller see the old action, so the action is called at
            // most once.
            rx.functions.Action0 action = actionRef.getAndSet(EMPTY_ACTION);
            // Null means no action was given, and EMPTY_ACTION means another caller swapped first.
            if (action != null && action != EMPTY_ACTION) {
                // The action runs on the unsubscribing thread, after the state already reads as
                // unsubscribed.
                action.call();
            }
        }
    }
}
