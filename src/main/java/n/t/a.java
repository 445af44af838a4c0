package n.t;

import java.util.concurrent.atomic.AtomicReference;

import n.j_2;

/**
 * A subscription that holds an action and calls it at most once when it is
 * {@link #unsubscribe() unsubscribed}.
 */
public final class a implements j_2 {

    /** An action that does nothing; it marks the unsubscribed state. */
    static final n.m.a c = new n.m.a() {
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
    public static a b(n.m.a action) {
        return new a(action);
    }

    public a() {
        b = new AtomicReference<n.m.a>();
    }

    private a(n.m.a action) {
        this.b = new AtomicReference<n.m.a>(action);
    }

    /**
     * Holds the pending action; the sentinel c means unsubscribed, and null means no action was
     * given.
     */
    final AtomicReference<n.m.a> b;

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
            n.m.a action = b.getAndSet(c);
            if (action != null && action != c) {
                action.call();
            }
        }
    }
}
