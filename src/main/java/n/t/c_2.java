package n.t;

import n.j_2;

/**
 * A container of subscriptions that is unsubscribed together with them when {@link #unsubscribe()} is called.
 */
public final class c_2 implements j_2 {
    /** Holds the added subscriptions. */
    final n.n.d.a b = new n.n.d.a();

    /**
     * Rejects null before adding; everything else is delegated to the holder in b.
     */
    public void a(j_2 subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        b.b(subscription);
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
