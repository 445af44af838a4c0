package n.t;

import rx.Subscription;

/**
 * A container of subscriptions that is unsubscribed together with them when {@link #unsubscribe()} is called.
 */
public final class c_2 implements Subscription {
    /** Holds the added subscriptions. */
    final rx.internal.util.SubscriptionList b = new rx.internal.util.SubscriptionList();

    /**
     * Rejects null before adding; everything else is delegated to the holder in b.
     */
    public void a(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        b.add(subscription);
    }

    @Override
    public boolean isUnsubscribed() {
        // The state lives entirely in b, so this container has no flag of its own.
        return b.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        b.unsubscribe();
    }
}
