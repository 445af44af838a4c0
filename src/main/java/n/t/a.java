package n.t;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * A subscription that holds an action and calls it at most once when it is
 * {@link #unsubscribe() unsubscribed}.
 */
public final class a implements Subscription {

    /** An action that does nothing; it marks the unsubscribed state. */
    static final rx.functions.Action0 c = new rx.functions.Action0() {
        @Override public void call() { }
    };

    /**
     * Creates a subscription without an action.
     */
    public static a a() {
        return new a();
    }

    /**
     * Wraps the given action; unsubscribe runs it once, and a null action simply makes unsubscribe
     * only mark the state.
     */
    public static a b(rx.functions.Action0 action) {
        return new a(action);
    }

    public a() {
        b = new AtomicReference<rx.functions.Action0>();
    }

    private a(rx.functions.Action0 action) {
        this.b = new AtomicReference<rx.functions.Action0>(action);
    }

    /**
     * Holds the pending action; the sentinel c means unsubscribed, and null means no action was
     * given.
     */
    final AtomicReference<rx.functions.Action0> b;

    @Override
    public boolean isUnsubscribed() {
        return b.get() == c;
    }

    @Override
    public void unsubscribe() {
        // atomically swap to the empty action so that in case multiple threads concur, only one
        // is going to get the action and call it
        if (b.get() != c) {
            // getAndSet lets exactly one caller see the old action, so the action is called at
            // most once.
            rx.functions.Action0 action = b.getAndSet(c);
            if (action != null && action != c) {
                action.call();
            }
        }
    }
}
