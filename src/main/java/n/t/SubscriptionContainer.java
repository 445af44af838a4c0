package n.t;

import rx.Subscription;

/**
 * A container of subscriptions that is unsubscribed together with them when {@link #unsubscribe()} is called.
 */
public final class SubscriptionContainer implements Subscription {
    /** Holds the added subscriptions. */
    final rx.internal.util.SubscriptionList subscriptions = new rx.internal.util.SubscriptionList();

    /**
     * Rejects null before adding; everything else is delegated to the holder in subscriptions.
     */
    public void add(Subscription subscription) {
        // Null fails here with IllegalArgumentException and is never handed to the holder.
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        subscriptions.add(subscription);
    }

    @Override
    public boolean isUnsubscribed() {
        // The state lives entirely in subscriptions, so this container has no flag of its own.
        return subscriptions.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        // There is no guard here, so repeated calls all go straight to the holder.
        subscriptions.unsubscribe();
    }
}
