package n.t;

import rx.Subscription;

/**
 * Static factory methods for subscriptions.
 */
public final class d_2 {

    /**
     * Converts an action into a subscription.
     *
     * @param unsubscribe the action to convert
     * @return a subscription that performs the action once when unsubscribed
     */
    public static Subscription a(rx.functions.Action0 unsubscribe) {
        // The action runs only on the first unsubscribe, even under concurrent calls.
        return n.t.a.b(unsubscribe);
    }

    /**
     * Creates a subscription without an action that is not yet unsubscribed.
     *
     * @return a new subscription without an action
     */
    public static Subscription b() {
        return n.t.a.a();
    }

    /**
     * Returns the shared subscription that always reports itself as unsubscribed and whose
     * {@link Subscription#unsubscribe()} does nothing.
     *
     * @return the shared unsubscribed subscription
     */
    public static Subscription c() {
        return a_4;
    }

    /**
     * A single shared instance is enough because it holds no state.
     */
    private static final a a_4 = new a();

    /**
     * Stateless subscription that is unsubscribed from the start.
     */
    static final class a implements Subscription {
        @Override public boolean isUnsubscribed() {
            return true;
        }
        @Override public void unsubscribe() {
        }
    }
}
