package n.t;

import rx.Subscription;

/**
 * Static factory methods for subscriptions.
 */
public final class Subscriptions {

    /**
     * Converts an action into a subscription.
     *
     * @param unsubscribe the action to convert
     * @return a subscription that performs the action once when unsubscribed
     */
    public static Subscription create(rx.functions.Action0 unsubscribe) {
        // The action runs only on the first unsubscribe, even under concurrent calls.
        return BooleanSubscription.create(unsubscribe);
    }

    /**
     * Creates a subscription without an action that is not yet unsubscribed.
     *
     * @return a new subscription without an action
     */
    public static Subscription empty() {
        return BooleanSubscription.create();
    }

    /**
     * Returns the shared subscription that always reports itself as unsubscribed and whose
     * {@link Subscription#unsubscribe()} does nothing.
     *
     * @return the shared unsubscribed subscription
     */
    public static Subscription unsubscribed() {
        // Every call returns the same object, so callers may compare against it by identity.
        return UNSUBSCRIBED;
    }

    /**
     * A single shared instance is enough because it holds no state.
     */
    private static final Unsubscribed UNSUBSCRIBED = new Unsubscribed();

    /**
     * Stateless subscription that is unsubscribed from the start.
     */
    static final class Unsubscribed implements Subscription {
        @Override public boolean isUnsubscribed() {
            return true;
        }
        /**
         * There is nothing to release. Any number of calls has no effect, and isUnsubscribed stays
         * true.
         */
        @Override public void unsubscribe() {
        }
    }
}
